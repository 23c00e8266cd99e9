/*
 * Shows the stored VIP server list. refreshList reads ServerPrefs.getVipServers, checks the entry
 * matching the saved open-server id and binds a VipServerListAdapter. This fragment makes no
 * network request. A row tap never selects a server: when the stored vip status is 0, it opens a
 * VipDialog, and that dialog's PurchaseDialogCallback can lead to the purchase screen.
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

import app.dialog.VipDialog;
import app.net.AppContext;
import app.net.vpn.ServerInfo;
import app.server.list.VipServerListAdapter;

import com.lanriza.rocketvpn.free.vpn.R;

import service.connection.ipc.ServerPrefs;

import java.util.ArrayList;
import java.util.concurrent.Executors;

//加载会员服务器
public class LockedServerFragment extends Fragment implements AdapterView.OnItemClickListener {

    public ListView listView;
    public VipServerListAdapter adapter;
    public ArrayList<ServerInfo> servers = new ArrayList<>();
    public android.content.Context context;

    public LockedServerFragment() {
        //创建收到107消息时刷新列表的Handler，引用未被保存
        new Handler() {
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
    }

    // 刷新
    public final void refreshList() {
        // servers is cleared first, so when storage holds no VIP list the adapter is built over an
        // empty list.
        servers.clear();
        ArrayList<ServerInfo> stored = ServerPrefs.getVipServers();
        if (stored != null) {
            servers.clear();
            servers = stored;
            for (int i = 0; i < servers.size(); i++) {
                // Only the entry whose id equals the saved open-server id ends up checked; all
                // others are reset to unchecked.
                if (ServerPrefs.getOpenServerId().equals(servers.get(i).id)) {
                    servers.get(i).isCheck = true;
                } else {
                    servers.get(i).isCheck = false;
                }
            }
        }
        adapter = new VipServerListAdapter(context, servers);
        listView.setAdapter(adapter);

    }

    // 重写方法
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragmentcontent, container, false);
        Executors.newFixedThreadPool(3);

        listView = view.findViewById(R.id.mlistview);
        listView.setOnItemClickListener(this);
        refreshList();
        return view;
    }

    // 重写方法
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null vip value, or any value other than 0, makes the tap do nothing; only 0 shows the
        // dialog.
        Integer vipStatus = AppContext.settings.vip;
        if (vipStatus != null && vipStatus.intValue() == 0) {
            VipDialog dialog = new VipDialog(getActivity());
            // The callback keeps this fragment so that onBuyClick can start the purchase activity
            // from it.
            dialog.callback = new PurchaseDialogCallback(this, dialog);
            dialog.show();
        }
    }

    // 重写方法
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
    }

    // 重写方法
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
