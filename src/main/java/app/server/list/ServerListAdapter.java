/*
 * Feeds an AdapterView with ServerInfo rows. Each row shows a country flag loaded from assets, the
 * server name, a signal icon chosen by priority, and a check box that mirrors isCheck. The
 * constructor decodes the four signal bitmaps once and every row shares them, while getView reuses
 * recycled row views through a ViewHolder stored as the view's tag. The adapter keeps the caller's
 * list by reference, so count and items reflect that list as it currently stands.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.AppContext;
import app.net.vpn.ServerInfo;

import com.lanriza.rocketvpn.free.vpn.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ServerListAdapter extends BaseAdapter {

    public ArrayList<ServerInfo> items;
    public LayoutInflater inflater;
    /**
     * Set to the row being bound on each getView call; it holds only the last row drawn, not a
     * selection.
     */
    public ServerInfo currentItem;
    /**
     * Decoded once and reused for every row; signalBitmap covers priority 0 and any value outside
     * 0 to 3.
     */
    public Bitmap signalBitmap;
    public Bitmap signal1Bitmap;
    public Bitmap signal2Bitmap;
    public Bitmap signal3Bitmap;

    public ServerListAdapter(Context context, ArrayList<ServerInfo> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);

        signalBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.signal);
        signal1Bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.signal1);
        signal2Bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.signal2);
        signal3Bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.signal3);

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
        // The id is just the position, so it changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;

        // A null convertView means no recycled row is available, so a new one is inflated and its
        // child views are looked up once. Otherwise the holder saved in the tag is reused, which
        // skips the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.free_server_list_item, null);

            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.iv_icon);
            holder.countryName = convertView.findViewById(R.id.tv_countryName);
            holder.strength = convertView.findViewById(R.id.iv_strength);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_itme_checkbox);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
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
                // A missing asset throws IOException, which is logged, leaving bitmap null and the
                // icon empty.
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

        holder.countryName.setText(currentItem.name);

        // Priority picks the signal icon: 1, 2 and 3 map to signal1 through signal3, while 0 or
        // anything else, such as 5 or -1, uses the base signal image.
        if (currentItem.getPriority() == 0) {
            holder.strength.setImageBitmap(signalBitmap);
        } else if (currentItem.getPriority() == 1) {
            holder.strength.setImageBitmap(signal1Bitmap);
        } else if (currentItem.getPriority() == 2) {
            holder.strength.setImageBitmap(signal2Bitmap);
        } else if (currentItem.getPriority() == 3) {
            holder.strength.setImageBitmap(signal3Bitmap);
        } else {
            holder.strength.setImageBitmap(signalBitmap);
        }

        // Set on every bind because a recycled row would otherwise keep the previous row's check
        // state.
        holder.checkBox.setChecked(currentItem.isCheck);

        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView countryName;
        public ImageView strength;
        public CheckBox checkBox;
    }

}
