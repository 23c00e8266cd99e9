package com.lanriza.rocketvpn.free.vpn.rocket.toolsview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.values.attrs.styleable.Styleable;

import com.lanriza.rocketvpn.free.vpn.R;

public class TableView extends LinearLayout {
    public View lineView;
    public TextView titleView;

    public String title;

    public int checkedColor;
    public int uncheckedColor;


    public TableView(Context context) {
        this(context,null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaching to this makes the returned view this layout, so the lookups search its
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tab,this);

        titleView = view.findViewById(R.id.tv_tab_title);
        lineView = view.findViewById(R.id.tab_line);

        // Indices into TabViewAttrs: 3 is the title, 4 the checked colour, 5 the unchecked colour,
        // 0 the initial state.
        TypedArray typedArray  = context.obtainStyledAttributes(attrs, Styleable.TabViewAttrs);
        title = typedArray.getString(3);
        typedArray.getDrawable(2);
        typedArray.getDrawable(1);
        // A missing colour defaults to 0, which is fully transparent text.
        uncheckedColor = typedArray.getInt(5,0);
        checkedColor = typedArray.getInt(4,0);
        boolean checked = typedArray.getBoolean(0,false);
        typedArray.recycle();

        titleView.setText(title);
        // This 15sp size replaces any size set in the layout.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        setChecked(checked);
    }

    public void setText(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public void setChecked(boolean value){
        if (value) {
            lineView.setBackgroundColor(Color.rgb(255,255,255));
            titleView.setTextColor(checkedColor);

        } else {
            lineView.setBackgroundColor(Color.rgb(80,114,237));
            titleView.setTextColor(uncheckedColor);
        }
    }
}
