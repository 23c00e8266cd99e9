/*
 * Collects free-text feedback and posts it as JSON to the feedback endpoint on a background
 * thread. onClick checks the input on the UI thread, captures its text and queues a task on
 * executor. That task builds a FeedbackReq with user id, language and country, copies it into a
 * JSONObject and sends it with a UserFeedbackListener bound to this activity. handler acts on the
 * UI thread when it receives code 100. executor lives from onCreate to onDestroy.
 */
package com.lanriza.rocketvpn.free.vpn.rocket.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import service.connection.ipc.ServerPrefs;
import app.home.callback.UserFeedbackListener;
import app.http.RequestTask;
import app.http.ServerConfig;
import app.net.http.HttpMethod;
import app.net.http.HttpRequest;
import app.net.request.misc.FeedbackReq;
import c.d.a.a.a.c.crypto.ResponseParser;

import com.lanriza.rocketvpn.free.vpn.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class UserFeedbackActivity extends Activity implements View.OnClickListener{
    public ImageView backButton;
    public TextView titleView;
    public EditText feedbackInput;
    public TextView submitButton;
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there. Only code 100 has an effect: it clears the input and shows the success toast, and
     * other codes are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 100) {
                feedbackInput.setText("");
                Toast.makeText(getApplicationContext(), getString(R.string.feedbackSuccess),Toast.LENGTH_SHORT).show();
            }
        }
    };

    public ExecutorService executor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiuty_user_feedback);
        // Up to three submissions can run at once; extra taps queue behind them.
        executor = Executors.newFixedThreadPool(3);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        feedbackInput = findViewById(R.id.et_feedback);
        submitButton = findViewById(R.id.tv_seed_feedback);
        titleView.setText(getString(R.string.feedback));
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // shutdown lets queued submissions finish but accepts no new ones.
        executor.shutdown();
        super.onDestroy();
    }

    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.iv_back:
                this.finish();
                // Back returns at once, so the feedback case below is not reached.
                return;
            case R.id.tv_seed_feedback:
                // Only an empty field is rejected; text made only of spaces passes and is sent.
                if(feedbackInput.getText().toString().length() > 0) {
                    // The text is read on the UI thread, so the worker never touches the EditText.
                    String content = this.feedbackInput.getText().toString();
                    Runnable submit = () -> {
                        HttpRequest requestTask = new RequestTask(ServerConfig.baseUrl + "/feedback");
                        FeedbackReq feedbackModel = new FeedbackReq();
                        // userId stays unset when no user id is stored.
                        if (ServerPrefs.getUserId() !=null && !ServerPrefs.getUserId().isEmpty() ){
                            feedbackModel.userId =  ServerPrefs.getUserId();
                        }
                        feedbackModel.language = ResponseParser.getLanguage();
                        feedbackModel.country = ResponseParser.getCountry();
                        feedbackModel.feedback = content;
                        // JSONObject.put with a null value removes the key, so an unset userId,
                        // language or country is left out of the body.
                        JSONObject params = new JSONObject();
                        try {
                            params.put("userId",feedbackModel.userId);
                            params.put("language",feedbackModel.language);
                            params.put("country",feedbackModel.country);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Kept in its own try, so a failure above still lets the feedback text be
                        // added.
                        try {
                            params.put("feedback",feedbackModel.feedback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        UserFeedbackListener listener = new UserFeedbackListener(this);
                        requestTask.send(HttpMethod.POST, params.toString(), listener);
                    };
                    executor.execute(submit);
                } else {
                    Toast.makeText(this.getApplicationContext(), this.getString(R.string.feedbackunNull),Toast.LENGTH_SHORT).show();
                }
        }
    }
}
