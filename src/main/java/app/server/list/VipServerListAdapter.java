/*
 * Feeds an AdapterView with ServerInfo rows for the VIP layout, each showing a flag loaded from
 * assets and the server name. It binds rows the same way as ServerListAdapter, reusing recycled
 * views through a VipViewHolder kept in the view's tag, but has no check box.
 */
package app.server.list;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.AppContext;
import app.net.vpn.ServerInfo;

import com.lanriza.rocketvpn.free.vpn.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class VipServerListAdapter extends BaseAdapter {

    public ArrayList<ServerInfo> items;
    public LayoutInflater inflater;
    /**
     * Overwritten on each getView call with the row being bound.
     */
    public ServerInfo currentItem;

    public VipServerListAdapter(Context context, ArrayList<ServerInfo> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        BitmapFactory.decodeResource(context.getResources(), R.drawable.usa);

    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not stable across reordering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        VipViewHolder holder = null;

        // A new row is inflated and its views are cached in a holder only when no recycled view is
        // given; recycled rows supply the holder from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.vip_server_list_item, null);

            holder = new VipViewHolder();
            holder.icon = convertView.findViewById(R.id.iv_icon);
            holder.countryName = convertView.findViewById(R.id.tv_countryName);
            holder.strength = convertView.findViewById(R.id.iv_strength);

            convertView.setTag(holder);
        } else {
            holder = (VipViewHolder) convertView.getTag();
        }

        currentItem = items.get(position);

        // The flag comes from assets at flag/<iconUrl trimmed and lowercased>.png; for example, "
        // US " loads flag/us.png. A row without a flag is cleared, since rows are recycled.
        holder.icon.setImageBitmap(null);
        if (currentItem.iconUrl != null && !currentItem.iconUrl.equals("")) {
            StringBuilder flagPath = new StringBuilder();
            flagPath.append("flag/");
            flagPath.append(currentItem.iconUrl.trim().toLowerCase());
            flagPath.append(".png");

            Bitmap bitmap = null;
            AssetManager assets = AppContext.context.getAssets();
            InputStream stream;
            try {
                // A missing flag asset is logged and leaves the icon blank instead of failing the
                // row.
                stream = assets.open(String.valueOf(flagPath));
                bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                holder.icon.setImageBitmap(bitmap);
            }
        }

        // The name is set on every bind so a recycled row never shows the previous server's name.
        holder.countryName.setText(currentItem.name);

        return convertView;
    }

    public class VipViewHolder {
        public ImageView icon;
        public TextView countryName;
        public ImageView strength;
    }

}
