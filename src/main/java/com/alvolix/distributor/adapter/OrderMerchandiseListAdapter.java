/*
 * Shows each goods line of an order detail: a name carrying package and attribute in brackets, the
 * unit price times quantity, the line total, and a rounded goods picture. A positive discountId
 * switches the right text to a struck-through original total beside the actual total, and bases
 * the unit price on the deal price. Otherwise the right text is the plain line total and the unit
 * price is the original price. Amounts pass through NavUtils conversion and formatting helpers
 * before the ¥ sign is added.
 */
package com.alvolix.distributor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.OrderDetailInfoBean;
import com.alvolix.distributor.fast.manager.GlideManager;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NavUtils;

public class OrderMerchandiseListAdapter extends BaseQuickAdapter<OrderDetailInfoBean.GoodsOrderItmesBean, BaseViewHolder> {
    private final Context context;

    public OrderMerchandiseListAdapter(Context context) {
        super(R.layout.item_ordermerchandiselist);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailInfoBean.GoodsOrderItmesBean item) {
        SuperTextView stvProductName = helper.getView(R.id.stv_productName);
        ImageView productNameLeftIconIV = stvProductName.getLeftIconIV();
        String goodsName = item.getGoodsName();
        String packageName = item.getPackageName();
        // Goods "Rice" with package "Set" and attribute "Large" gives "Rice(Set - Large)". Without
        // an attribute it gives "Rice(Set)", and without a package the name stays as is.
        if (EmptyUtils.isNotEmpty(packageName)){
            if (ObjectUtils.isNotEmpty(item.getGoodsAttribute())){
                goodsName = goodsName + "("+packageName +" - "+item.getGoodsAttribute()+")";
            }else{
                goodsName = goodsName + "("+packageName+")";
            }
        }
        int discountId = item.getDiscountId();
        String leftBottomString;
        // discountId is a primitive int, so ObjectUtils.isNotEmpty sees a boxed non-null Integer
        // and the test reduces to discountId > 0. A value of 0 or below takes the plain-price
        // branch.
        if (ObjectUtils.isNotEmpty(discountId)&&discountId>0){
            String changeF2Y = NavUtils.changeF2Y(item.getItemTotalAmount() + "");
            String totalAmount =  "¥" + NavUtils.formattingAmount(changeF2Y);
            String realityTotalAmount = NavUtils.changeF2Y(item.getRealityTotalAmount() + "");
            String reality = "¥" + NavUtils.formattingAmount(realityTotalAmount);
            // setForegroundColor and setStrikethrough style the segment appended just before them.
            // The original total is therefore gray and struck through, and the real total is
            // text_black, with three spaces between them.
            SpanUtils.with(stvProductName.getRightTextView())
                    .append(totalAmount)
                    .setForegroundColor(ColorUtils.getColor(R.color.gray))
                    .setStrikethrough()
                    .append("   ")
                    .append(reality)
                    .setForegroundColor(ColorUtils.getColor(R.color.text_black))
                    .create();
            // With a discount, the left-bottom line is "¥ <formatted deal price>*<quantity>", so a
            // quantity of 3 ends in "*3".
            String dealPrice = NavUtils.changeF2Y(item.getGoodsDealPrice()+"");
            dealPrice = NavUtils.formattingAmount(dealPrice);
            leftBottomString = "¥ "+dealPrice + "*" + item.getItemNumber();
            stvProductName.setLeftBottomString(leftBottomString);
        }else {
            // Without a discount, the right side is the line total from getMoneyFromFengToYuan and
            // the unit price is the original price, not the deal price.
            stvProductName.setRightString("¥ " + NavUtils.getMoneyFromFengToYuan(item.getItemTotalAmount()));
            String changeF2Y = NavUtils.changeF2Y(item.getGoodsOriginalPrice() + "");
            leftBottomString = "¥ "+NavUtils.formattingAmount(changeF2Y) + "*" + item.getItemNumber();
            stvProductName.setLeftBottomString(leftBottomString);
        }
        stvProductName.setLeftTopString(goodsName);
        // The picture URL comes from ConstantValues.getUserImageUrl applied to the goods picture
        // path, and GlideManager.loadRoundImg loads it into the title's left icon with 10 as its
        // last argument.
        GlideManager.loadRoundImg(ConstantValues.getUserImageUrl(item.getGoodsPic()), productNameLeftIconIV, 10);
    }
}
