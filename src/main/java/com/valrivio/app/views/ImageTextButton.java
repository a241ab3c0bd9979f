/*
 * Draws a sort tab as an image next to a text and keeps its own selected flag, sort direction and
 * sort field. Selecting a tab that is already selected flips its direction. Colour, background and
 * arrow image all follow the selected flag and the direction.
 */
package com.valrivio.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivio.app.R;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.enums.ProductSortField;

public class ImageTextButton extends RelativeLayout {
	private ImageView imgView;
	private TextView textView;
    private boolean isSelected;
    /**
     * Starts as FALSE, which shows a down arrow.
     */
    private Bool sortType=Bool.FALSE;
    private ProductSortField sortProperty;
	public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this layout makes the inflated views its children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.bt_image_text, this, true);
		imgView = (ImageView) findViewById(R.id.imgView);
		textView = (TextView) findViewById(R.id.textView);
        setClickable(true);
        setFocusable(true);
    }
	
	/**
	 * Inflates bt_image_text through the two-argument constructor, as an instance built from XML.
	 */
	public ImageTextButton(Context context) {
      this(context, null);
    }
	
	public void setImgResource(int rId){
		imgView.setImageResource(rId);
	}
	
	public void setImgVisibile(int visibile){
		imgView.setVisibility(visibile);
	}
	
	public void setText(String text){
		textView.setText(text);
	}
	
	public void setTextColor(int color){
		textView.setTextColor(color);
	}

    public void setTextSize(float size){
        textView.setTextSize(size);
    }

    public Bool getSortType() {
        return sortType;
    }

    public void setSortType(Bool sortType) {
        this.sortType = sortType;
    }

    public ProductSortField getSortProperty() {
        return sortProperty;
    }

    public void setSortProperty(ProductSortField sortProperty) {
        this.sortProperty = sortProperty;
    }

    /**
     * Returns this class's own flag and not View's selected state; View.setSelected does not
     * change it.
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        // The direction flips only when a selected tab is selected again; for example, FALSE
        // becomes TRUE and the arrow turns to face up.
        if(isSelected() && selected){
            setSortType(sortType==Bool.FALSE?Bool.TRUE:Bool.FALSE);
        }
        if (selected) {
            setTextColor(getResources().getColor(R.color.green));
            setBackgroundResource(R.drawable.store_search_tab_pressed);
            setImgResource(sortType == Bool.FALSE ? R.drawable.store_search_tab_arrow_down_pressed : R.drawable.store_search_tab_arrow_up_pressed);
        } else {
            setBackgroundResource(R.color.white);
            setTextColor(getResources().getColor(R.color.color_808080));
            setImgResource(sortType == Bool.FALSE ? R.drawable.store_search_tab_arrow_down:R.drawable.store_search_tab_arrow_up);
        }
        // Stored last, so the check above still sees the state from before this call.
        isSelected = selected;
    }
}
