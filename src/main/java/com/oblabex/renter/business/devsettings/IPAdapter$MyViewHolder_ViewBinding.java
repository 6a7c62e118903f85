/*
 * Assigns IPAdapter.MyViewHolder's three text fields from a row view in its constructor, throwing
 * if any id is missing or has the wrong type. unbind clears them, and it can run only once.
 */
package com.oblabex.renter.business.devsettings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class IPAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private IPAdapter.MyViewHolder target;

    /**
     * The holder's own constructor runs this through ButterKnife.bind(this, itemView), so source
     * is the inflated row.
     */
    public IPAdapter$MyViewHolder_ViewBinding(IPAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.txtName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'txtName'", TextView.class);
        target.txtIp = Utils.findRequiredViewAsType(source, R.id.text_ip, "field 'txtIp'", TextView.class);
        target.txtPort = Utils.findRequiredViewAsType(source, R.id.text_port, "field 'txtPort'", TextView.class);
    }

    @Override
    public void unbind() {
        IPAdapter.MyViewHolder target = this.target;
        // A null target means unbind already ran, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
        target.txtIp = null;
        target.txtPort = null;
    }
}
