package app.res.values.attrs.styleable;

import com.lanriza.rocketvpn.free.vpn.R;

public class Styleable {

    /**
     * The TableView attributes (res/values/attrs.xml), in the index order TableView reads them.
     */
    public static final int[] TabViewAttrs = R.styleable.TableView;
}
