/*
 * Callback that fills a ChannelItem's holder views from one data item.
 */
package com.garmetor.widget.mgchannelview.loader;

import android.view.View;

import com.garmetor.widget.mgchannelview.ChannelItem;

import java.io.Serializable;

public interface DataLoader<T> extends Serializable {
    View bindView(ChannelItem.ViewHolder viewHolder, T t);
}
