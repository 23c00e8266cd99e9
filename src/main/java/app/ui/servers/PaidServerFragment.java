/*
 * Shows the stored VIP server list and lets the user pick one. onCreateView hands
 * serverStateListener to ServerActivity. The listener's onComplete runs a type-1 POST to baseUrl +
 * "/server" on the pool. PaidServerCallback stores and sorts the VIP list, then sends 107 to
 * handler, which calls refreshList. A pick stores the open server, posts a SwitchServerEvent and
 * finishes the activity.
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

//加载会员服务器
public class PaidServerFragment extends Fragment implements AdapterView.OnItemClickListener{

    public android.content.Context context;
    public ListView listView;
    public ServerListAdapter adapter;
    /**
     * refreshList clears this list and, when storage has a VIP list, replaces it with that stored
     * list object. onItemClick edits the list held at that moment.
     */
    public ArrayList<ServerInfo> servers = new ArrayList<ServerInfo>();
    /**
     * Set in onCreateView, which also registers the listener. The listener and PaidServerCallback
     * both submit tasks here.
     */
    public ExecutorService executor;
    public CompletionListener serverStateListener = new CompletionListener() {
        public void onComplete() {
            // The request itself is started from a pool thread, not from the thread that calls
            // onComplete.
            executor.execute(() -> requestServers(1));
        }
    };

    // 请求
    public void requestServers(final int type) {
        HttpRequest request =
                new RequestTask(ServerConfig.baseUrl + "/server");
        String postData= RequestBuilder.buildServerRequest(type);
        request.send(HttpMethod.POST, postData, new PaidServerCallback(this, type));
    }

    // 更新
    public Handler handler = new Handler() {

        // Built without a Looper, this handler uses the creating thread's looper. That lets a 107
        // sent from the pool redraw the ListView on that thread.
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

    // 更新服务器列表
    public final void refreshList() {
        servers.clear();
        // If storage has no VIP list, servers stays cleared and an empty adapter is shown.
        ArrayList<ServerInfo> stored = ServerPrefs.getVipServers();
        if (stored != null) {
            servers.clear();
            servers = stored;
            for (int i = 0; i < servers.size(); i++) {
                // Only the entry whose id matches the saved open-server id is checked, and every
                // other entry is unchecked.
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
        View view = inflater.inflate(R.layout.fragmentcontent, container, false);
        executor = Executors.newFixedThreadPool(3);// 建立一个有3个线程的线程池
        // 控件得到
        listView = view.findViewById(R.id.mlistview);
        listView.setOnItemClickListener(this);
        ServerActivity activity = (ServerActivity) getActivity();
        // The activity keeps this listener so it can trigger a new type-1 request later; the cast
        // requires the host to be a ServerActivity.
        activity.serverLoader = serverStateListener;
        refreshList();
        return view;
    }

    // 重写方法
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ServerInfo clicked = (ServerInfo) parent.getAdapter().getItem(position);
        // A tap on the row that is already checked returns at once, so nothing is stored and the
        // activity stays open.
        if (clicked.isCheck) {
            return;
        }
        clicked.isCheck = true;

        for (int i = 0; i < servers.size(); i++) {
            if (servers.get(i).id == clicked.id) {// 当前选中的服务器，更新服务器
                servers.get(i).isCheck = true;// 当前的服务器标识符为true
                // AppContext.selectedServer points at the same entry that is stored below.
                AppContext.selectedServer = servers.get(i);
                ServerPrefs.saveOpenServerVip(false);// 保存打开的服务器，非vip
                ServerPrefs.saveOpenServerId(servers.get(i).id);// 保存打开的服务器，服务器序号Id
            } else {
                servers.get(i).isCheck = false;
            }
        }
        adapter = new ServerListAdapter(context, servers);
        listView.setAdapter(adapter);
        // Here the event is posted before the activity finishes, the reverse of the order
        // FreeServerFragment uses.
        EventBus.getDefault().post(new SwitchServerEvent(1001, ""));

        getActivity().finish();

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Shown again (hidden false): reload from storage.
        if (!hidden) {// 更新服务器列表
            refreshList();
        }
    }

}
