/*
 * Shows the stored free server list and lets the user pick one. onCreateView hands
 * serverStateListener to the hosting ServerActivity. When the activity calls onComplete, a POST to
 * baseUrl + "/server" runs on the pool. FreeServerCallback then stores and sorts the result and
 * sends 107 to handler, which calls refreshList. Picking a row stores it as the open server,
 * finishes the activity and posts a SwitchServerEvent.
 */
package app.ui.servers;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import app.http.RequestTask;
import app.http.ServerConfig;
import app.net.AppContext;
import app.net.SwitchServerEvent;
import app.net.http.HttpMethod;
import app.net.http.HttpRequest;
import app.net.vpn.ServerInfo;
import app.server.list.ServerListAdapter;
import c.d.a.a.a.c.support.CompletionListener;

import com.lanriza.rocketvpn.free.vpn.R;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.ServerActivity;

import service.connection.ipc.ServerPrefs;
import vpncommon.request.RequestBuilder;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//加载免费服务器
public class FreeServerFragment extends Fragment implements AdapterView.OnItemClickListener {

    public android.content.Context context;
    public ListView listView;
    public ServerListAdapter adapter;
    /**
     * refreshList clears this list and, when storage holds a list, swaps in that stored list
     * object. onItemClick then edits whatever list this field holds.
     */
    public ArrayList<ServerInfo> servers = new ArrayList<>();
    /**
     * Created in onCreateView. Both the listener and FreeServerCallback submit work to it, so
     * neither may run before the view is made.
     */
    public ExecutorService executor;
    public CompletionListener serverStateListener = new CompletionListener() {
        public void onComplete() {
            executor.execute(() -> requestServers(0));
        }
    };

    /*
     * 请求服务器接口
     * type：0免费组，1会员组
     * */
    public void requestServers(final int type) {
        HttpRequest request =
                new RequestTask(ServerConfig.baseUrl + "/server");
        // type goes unchanged into both the request body and the callback; serverStateListener
        // passes 0.
        String postData = RequestBuilder.buildServerRequest(type);
        request.send(HttpMethod.POST, postData, new FreeServerCallback(this, type));
    }

    //数据处理完成之后，需要通知界面更新
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 107:
                    refreshList();
                    break;
                default:
                    break;
            }

        }
    };

    //刷新视图更新数据
    public final void refreshList() {
        // If storage has no list, servers stays cleared and the adapter is built over an empty
        // list.
        servers.clear();
        ArrayList<ServerInfo> stored = ServerPrefs.getFreeServers();
        if (stored != null) {
            servers.clear();
            servers = stored;
            for (int i = 0; i < servers.size(); i++) {
                // Only an entry whose id equals the saved open-server id is checked, and every
                // other entry is unchecked, so a flag left from an earlier selection does not
                // carry over.
                if (ServerPrefs.getOpenServerId().equals(servers.get(i).id)) {
                    servers.get(i).isCheck = true;
                } else {
                    servers.get(i).isCheck = false;
                }
            }
        }

        adapter = new ServerListAdapter(context, servers);
        listView.setAdapter(adapter);

    }

    // 重写方法
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragmentcontent, container, false);
        executor = Executors.newFixedThreadPool(3);

        listView = view.findViewById(R.id.mlistview);
        listView.setOnItemClickListener(this);
        ServerActivity activity = (ServerActivity) getActivity();
        // The activity is expected to be a ServerActivity. It keeps the listener so it can trigger
        // a fresh request later.
        activity.serverLoader = serverStateListener;
        refreshList();
        return view;
    }

    // 重写方法
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ServerInfo clicked = (ServerInfo) parent.getAdapter().getItem(position);
        // Tapping the row that is already checked returns at once, so nothing is saved and the
        // activity stays open.
        if (clicked.isCheck) {
            return;
        }
        clicked.isCheck = true;

        for (int i = 0; i < servers.size(); i++) {
            if (servers.get(i).id == clicked.id) {
                servers.get(i).isCheck = true;
                AppContext.selectedServer = servers.get(i);
                // The choice is stored as a non-VIP server before its id is saved, and
                // AppContext.selectedServer is pointed at the same entry.
                ServerPrefs.saveOpenServerVip(false);
                ServerPrefs.saveOpenServerId(servers.get(i).id);
            } else {
                servers.get(i).isCheck = false;
            }
        }
        adapter = new ServerListAdapter(context, servers);
        listView.setAdapter(adapter);

        // The activity is finished before the event is posted. The event carries code 1001 and an
        // empty string.
        getActivity().finish();
        EventBus.getDefault().post(new SwitchServerEvent(1001, ""));
    }

    // 重写方法
    @Override
    public void onAttach(android.content.Context activity) {
        super.onAttach(activity);
        context = activity;
    }

    // 重写方法
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // 重写方法
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Shown again (hidden false): reload the list from storage.
        if (!hidden) {
            refreshList();
        }
    }

}
