package app.home.callback;

import app.http.BaseServerTask;
import app.net.AppContext;
import app.net.request.user.ConfigResult;
import c.d.a.a.a.c.crypto.ResponseParser;

import com.lanriza.rocketvpn.free.vpn.rocket.activity.FristActivity;

public class FristConfigListener extends BaseServerTask {

    public final FristActivity activity;

    public FristConfigListener(FristActivity a) {
        this.activity = a;
    }

    @Override
    public void onError(String error) {
        activity.statusHandler.sendEmptyMessage(101);
    }

    @Override
    public void onSuccess(String responseBody) {

        try {

            ConfigResult result = ResponseParser.parseConfig(responseBody);

            if (result != null && result.resultCode == 0) {
                int msg = 101;
                if (result.resultCode == 0) {
                    // Server requests 0 and 1 both start before AppContext.settings is replaced.
                    FristActivity.requestServerAsync(activity, 0);
                    activity.executor.execute(() -> {
                        activity.requestServer(1);
                    });
                    AppContext.settings = result;
                    // A null status stores the settings but sends no message; status 0 sends 103,
                    // any other value 102.
                    if (result.status == null)
                        return;
                    else if (result.status == 0) {
                        msg = 103;
                        activity.statusHandler.sendEmptyMessage(msg);
                    } else {
                        msg = 102;
                        activity.statusHandler.sendEmptyMessage(msg);
                    }
                } else {
                    activity.statusHandler.sendEmptyMessage(msg);
                }
            }

        } catch (Exception e) {

            // Any exception is only printed, and the activity gets no status message.
            e.printStackTrace();

        }

    }

}
