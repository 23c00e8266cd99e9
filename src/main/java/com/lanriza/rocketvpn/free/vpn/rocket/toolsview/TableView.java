/*
 * A tab item that inflates its layout into itself, reads its title, text colours and checked state
 * from XML attributes, and then shows that state. setChecked changes the underline colour and
 * switches the title between the checked and unchecked colours.
 */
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

        // With this as the root, the layout is attached as children, so the lookups below search
        // this view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tab,this);

        titleView = view.findViewById(R.id.tv_tab_title);
        lineView = view.findViewById(R.id.tab_line);

        TypedArray typedArray  = context.obtainStyledAttributes(attrs, R.styleable.TableView);
        title = typedArray.getString(R.styleable.TableView_title);
        typedArray.getDrawable(R.styleable.TableView_uncheckedIcon);
        typedArray.getDrawable(R.styleable.TableView_checkedIcon);
        // Read as an int; a missing attribute gives 0, which is fully transparent text.
        uncheckedColor = typedArray.getInt(R.styleable.TableView_uncheckedTextColor,0);
        checkedColor = typedArray.getInt(R.styleable.TableView_checkedTextColor,0);
        boolean checked = typedArray.getBoolean(R.styleable.TableView_checked,false);
        // The TypedArray must be recycled only after all reads.
        typedArray.recycle();

        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        // Runs last because setChecked needs both colours read above.
        setChecked(checked);
    }

    public void setText(String title) {
        this.title = title;
        titleView.setText(title);
    }

    /**
     * Checked gives a white underline and checkedColor; unchecked gives rgb(80,114,237) and
     * uncheckedColor.
     */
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
