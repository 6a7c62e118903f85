package com.oblabex.renter.room.data;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.oblabex.renter.room.data.detail.ExistFavoriteRecord;
import com.oblabex.renter.room.data.detail.TargetFavorite;
import com.oblabex.renter.room.data.favorites.RespFavoriteList;

import io.reactivex.disposables.Disposable;

/**
 * @description favorite dataSource
 */
public class FavoriteDataSource {

    /**
     * volatile is needed so the double-checked lock in getInstance never publishes a half-built
     * instance.
     */
    private static volatile FavoriteDataSource singleton;

    private FavoriteDataSource() {
    }

    public static FavoriteDataSource getInstance() {
        if (singleton == null) {
            synchronized (FavoriteDataSource.class) {
                if (singleton == null) {
                    singleton = new FavoriteDataSource();
                }
            }
        }
        return singleton;
    }

    /**
     * 收藏列表
     *
     * @param currentPage  当前第几页
     * @param pageSize     每页的收藏的数量
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable reqFavoriteList(String currentPage, String pageSize, SimpleCallBack<RespFavoriteList> callback) {
        // Only the list query uses GET; add, remove and isExist use POST. currentPage and pageSize
        // are passed through as strings without checks.
        return MGSimpleHttp.get("renter-operation/willing/favorite/list")
                .params("currentPage", currentPage)
                .params("pageSize", pageSize)
                .execute(callback);
    }

    /**
     * 添加收藏
     *
     * @param roomId       收藏对象id
     * @param sourceType   稿件来源类型
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable addFavorite(String roomId, String sourceType, SimpleCallBack<TargetFavorite> callback) {
        return MGSimpleHttp.post("renter-operation/willing/favorite/add")
                .params("roomId", roomId)
                .params("sourceType", sourceType)
                .execute(callback);
    }

    /**
     * 移除收藏记录
     *
     * @param roomId       收藏对象id
     * @param sourceType   稿件来源类型
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable removeFavorite(String roomId, String sourceType, SimpleCallBack<Object> callback) {
        // The removal result is typed Object, so callers get no typed response body.
        return MGSimpleHttp.post("renter-operation/willing/favorite/remove")
                .params("roomId", roomId)
                .params("sourceType", sourceType)
                .execute(callback);
    }

    /**
     * 查询是否收藏过该房间
     *
     * @param roomId       收藏对象id
     * @param sourceType   稿件来源类型
     * @param callback     请求回调
     * @return Disposable
     */
    public Disposable isExistFavorite(String roomId, String sourceType, SimpleCallBack<ExistFavoriteRecord> callback) {
        // This call only reads, yet it uses POST like add and remove.
        return MGSimpleHttp.post("renter-operation/willing/favorite/isExist")
                .params("roomId", roomId)
                .params("sourceType", sourceType)
                .execute(callback);
    }
}
