/*
 * Builds a three-row bill-type picker from an inflated layout, each row paired with a check-mark
 * image. billTypeView wires each row's click to show only that row's mark, remember its code and
 * label, and pass both to the listener. The listener must be set before the first click, because
 * the handlers call it directly.
 */
package com.alvolix.distributor.widget.dropdownmenu.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvolix.distributor.R;

import java.util.ArrayList;

public class BillTypeView {

    private BillTypeViewItemClickListener listener;
    private ImageView mIvCheckMarkOne,mIvCheckMarkTwo;
    private ArrayList<ImageView> mImageViews;

    private Context context;
    /**
     * Starts at -1 and empty until a row is clicked; then "全部" maps to 2, "配送收入" to 1 and "提现" to
     * 0, matching the codes documented on the listener.
     */
    private int id = -1;
    private String name = "";

    public BillTypeView(Context context) {
        this.context = context;

    }

    public void setListener(BillTypeViewItemClickListener listener) {
        this.listener = listener;
    }

    public View billTypeView(){
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_billtypeview,null);
        LinearLayout lyOne = inflate.findViewById(R.id.ly_one);//全部
        LinearLayout lyTwo = inflate.findViewById(R.id.ly_two);//配送收入
        LinearLayout lyThree = inflate.findViewById(R.id.ly_three);//提现
        mIvCheckMarkOne = inflate.findViewById(R.id.iv_checkMarkOne);
        mIvCheckMarkTwo = inflate.findViewById(R.id.iv_checkMarkTwo);
        ImageView mIvCheckMarkThree = inflate.findViewById(R.id.iv_checkMarkThree);

        // Order follows the rows; a fresh list replaces the old one each time billTypeView
        // inflates the layout.
        mImageViews = new ArrayList<>();
        mImageViews.add(mIvCheckMarkOne);
        mImageViews.add(mIvCheckMarkTwo);
        mImageViews.add(mIvCheckMarkThree);

        lyOne.setOnClickListener(view -> {
            changeSelectStatus(mIvCheckMarkOne);
            id = 2;
            name = "全部";
            listener.onBillTypeItemClick(view,"全部",2);
        });
        lyTwo.setOnClickListener(view -> {
            changeSelectStatus(mIvCheckMarkTwo);
            id = 1;
            name = "配送收入";
            listener.onBillTypeItemClick(view,"配送收入",1);
        });
        lyThree.setOnClickListener(view -> {
            changeSelectStatus(mIvCheckMarkThree);
            id = 0;
            name = "提现";
            listener.onBillTypeItemClick(view,"提现",0);
        });

        return inflate;
    }

    /**
     * Loops over the three marks and matches by view id rather than by reference, so each mark
     * needs its own id; with the third row clicked, only mIvCheckMarkThree stays VISIBLE and the
     * rest become GONE.
     */
    private void changeSelectStatus(ImageView clickImg) {
        for (int i = 0; i < mImageViews.size(); i++) {
            ImageView imageView = mImageViews.get(i);
            if (imageView.getId() == clickImg.getId()) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

    }
}
