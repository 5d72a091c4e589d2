/*
 * Fills goods cards from GoodsListResults records. Each card shows the title, the original price
 * struck through, the selling price, and a main image that Glide loads with rounded corners and a
 * placeholder. Tapping a card sends TAG_VIEW with the position, record and holder to the
 * item-click callback, if one is set.
 */
package com.quarenix.zhishu.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.kit.KnifeKit;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.csj.RoundedCornersTransformation;
import com.quarenix.zhishu.app.model.GoodsListResults;

import java.text.DecimalFormat;

public class RecGoodsListAdapter extends SimpleRecAdapter<GoodsListResults.DataDTO.RecordsDTO, RecGoodsListAdapter.ViewHolder> {

    public static final int TAG_VIEW = 0;

    public RecGoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_shop_rec_goods;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvGoodsTitle.setText(data.get(position).getGoodTitle());
        // Prices use the pattern 0.00 after the ￥ sign, so 12.5 shows as ￥12.50 and 8 as ￥8.00.
        holder.tvGoodsOPrice.setText("￥" + new DecimalFormat("0.00").format(data.get(position).getGoodPrice()));
        // OR-ing the flag keeps the paint's other flags, and repeating it on a recycled holder
        // changes nothing because the bit is already set.
        holder.tvGoodsOPrice.getPaint().setFlags(holder.tvGoodsOPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.tvGoodsPrice.setText("￥" + new DecimalFormat("0.00").format(data.get(position).getGoodSellPrice()));

        // The two apply calls merge, so both take effect on the request into ivGoodsImages: the
        // rounded-corner transform from options, and the placeholder shown until the image
        // arrives.
        RequestOptions options = new RequestOptions().transform(new RoundedCornersTransformation());

        Glide.with(context).load(data.get(position).getGoodMainImage())
                .apply(options)
                .apply(new RequestOptions().placeholder(R.mipmap.placeholder))
                .into(holder.ivGoodsImages);

        // The listener is reset on each bind so that a reused card reports its current record.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), TAG_VIEW, holder);
                }
            }
        });
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_shop_goods_title)
        TextView tvGoodsTitle;
        @BindView(R.id.tv_good_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_good_oprice)
        TextView tvGoodsOPrice;
        @BindView(R.id.tv_sold)
        TextView tvSold;
        @BindView(R.id.iv_goods_images)
        ImageView ivGoodsImages;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
