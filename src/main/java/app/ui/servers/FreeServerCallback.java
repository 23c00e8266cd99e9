/*
 * Handles the server-list reply for the free tab. The body is parsed, and a successful list is
 * stored as the free list when type is 0. A pooled task then rereads the stored free list, ranks
 * it by ping latency, stores it again and sends message 107 so FreeServerFragment's handler
 * redraws. Errors send 108 instead.
 */
package app.ui.servers;

import app.http.BaseServerTask;
import c.d.a.a.a.c.crypto.ResponseParser;
import app.net.ping.PingUtil;
import app.net.vpn.QueryAllVpnServerResp;
import app.net.vpn.ServerInfo;

import service.connection.ipc.ServerPrefs;

import java.util.ArrayList;
import java.util.Collections;

//免费服务器的请求回调
public class FreeServerCallback extends BaseServerTask {
    public final FreeServerFragment fragment;
    public final int type;

    public FreeServerCallback(FreeServerFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    // 重写方法
    @Override
    public void onSuccess(String body) {
        QueryAllVpnServerResp resp = ResponseParser.parseServerList(body);

        // A null parse or any nonzero resultCode ends here with no handler message, so the list on
        // screen stays as it was.
        if (resp == null || resp.resultCode != 0) {
            return;
        }

        ArrayList<ServerInfo> servers = resp.servers;
        if (servers == null) return;
        if (type == 0) {
            ServerPrefs.saveFreeServers(servers);
        }
        //在线程池中计算优先级并排序
        fragment.executor.execute(() -> {
            // This rereads the saved free list rather than using servers. Each entry's priority is
            // the latency level of its ip, and the sort is ascending on that value.
            ArrayList<ServerInfo> saved = ServerPrefs.getFreeServers();
            if (saved != null) {
                for (int m = 0; m < saved.size(); m++) {
                    saved.get(m).priority = PingUtil.latencyLevel(saved.get(m).ip);
                }
                // The sort is ascending on priority, and Collections.sort is stable, so priorities
                // 2,0,2 become 0,2,2 with the two 2s kept in stored order.
                Collections.sort(saved, new ServerPingComparator(this));
                //更新优先级后保存数据
                ServerPrefs.saveFreeServers(saved);
                //保存数据后，更新页面
                fragment.handler.sendEmptyMessage(107);
            }
        });
    }

    @Override
    public void onError(String msg) {
        // FreeServerFragment's handler switch has only case 107, so 108 falls to default and
        // causes no change.
        fragment.handler.sendEmptyMessage(108);
    }
}
