/*
 * Shows saved addresses in a RecyclerView, one row per AddressListResults record, with the contact
 * name, mobile, address text and a default marker. Each bind writes the record into the holder's
 * views. It also installs four click listeners that pass the position, record and holder to the
 * adapter's item-click callback, with a tag saying which control was pressed.
 */
package com.quarenix.zhishu.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.kit.KnifeKit;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.model.AddressListResults;

public class AddressListAdapter extends SimpleRecAdapter<AddressListResults.DataDTO.RecordsDTO, AddressListAdapter.ViewHolder> {

    /**
     * Tags passed to the item-click callback: TAG_DEFAULT for the default marker, TAG_EDIT and
     * TAG_DELETE for the two action texts, and TAG_VIEW for a tap elsewhere on the row.
     */
    public static final int TAG_DEFAULT = 1;
    public static final int TAG_EDIT = 2;
    public static final int TAG_DELETE = 3;

    public static final int TAG_VIEW = 0;


    public AddressListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_address_list_item;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tvAddressName.setText(data.get(position).getContacts());
        holder.tvAddressMobile.setText(data.get(position).getMobile());
        // Province and detailed address are joined with no separator, so any spacing must already
        // be in the stored strings.
        holder.tvAddressDetail.setText(data.get(position).getProvince() + data.get(position).getDetailed());
        Resources resources = context.getResources();
        // An isDefault of exactly 1 puts the selected icon to the left of the text; any other
        // value, including 0, shows the unselected icon. The three nulls leave the top, right and
        // bottom drawables empty.
        holder.tvSetDefaultAdd.setCompoundDrawablesWithIntrinsicBounds(
                data.get(position).getIsDefault() == 1 ? resources.getDrawable(R.mipmap.icon_address_select) : resources.getDrawable(R.mipmap.icon_address_noselect), null, null, null);
        // Listeners are set on every bind because holders are reused; setOnClickListener replaces
        // the previous listener, so each control reports the record now shown. When no callback is
        // registered, the click is ignored.
        holder.tvSetDefaultAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), TAG_DEFAULT, holder);
                }
            }
        });
        holder.tvAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), TAG_EDIT, holder);
                }
            }
        });
        holder.tvAddressDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), TAG_DELETE, holder);
                }
            }
        });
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

        @BindView(R.id.tv_address_name)
        TextView tvAddressName;
        @BindView(R.id.tv_address_mobile)
        TextView tvAddressMobile;
        @BindView(R.id.tv_address_detail)
        TextView tvAddressDetail;
        @BindView(R.id.tv_address_edit)
        TextView tvAddressEdit;
        @BindView(R.id.tv_address_delete)
        TextView tvAddressDelete;
        @BindView(R.id.tv_setdefaultAdd)
        TextView tvSetDefaultAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

}
