/*
 * Sends instant-messaging friend-relation requests to the backend through one shared, lazily
 * created manager. Each of the three public methods posts the friend's user type and id as string
 * form parameters to its own endpoint path. It hands the caller's callback to the HTTP library and
 * returns the Disposable, so the caller can cancel the request before it finishes.
 */
package com.oblabex.renter.business.im.friend;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;

import io.reactivex.disposables.Disposable;

public class FriendRelationManager {
    private FriendRelationManager() {
    }

    /**
     * Must stay volatile so that a thread passing the unlocked null check never sees a reference
     * to a half-constructed manager.
     */
    private static volatile FriendRelationManager instance = null;
    public static FriendRelationManager getInstance(){
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating a manager.
        if(instance==null){
            synchronized (FriendRelationManager.class){
                if (instance == null) {
                    instance = new FriendRelationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 删除会话
     * @param friendUserType
     * 好友用户类型
     * @param friendUserId
     * 好友用户id
     * @param simpleCallBack
     * 回调
     */
    public Disposable deleteDialogue(int friendUserType, Long friendUserId, SimpleCallBack<java.lang.Object> simpleCallBack){
        // friendUserId is a boxed Long, so String.valueOf resolves to the Object overload; a null
        // id is sent as the text "null" rather than throwing.
        return  MGSimpleHttp.<java.lang.Object>post("renter-operation/im/deleteDialogue")
                .params("friendUserType", String.valueOf(friendUserType))
                .params("friendUserId", String.valueOf(friendUserId))
                .execute(simpleCallBack);
    }

    /**
     * 拉黑好友
     * @param friendUserType
     * 好友用户类型
     * @param friendUserId
     * 好友用户id
     * @param simpleCallBack
     * 回调
     */
    public Disposable blockFriend(int  friendUserType, Long friendUserId, SimpleCallBack<java.lang.Object> simpleCallBack){
        return  MGSimpleHttp.<java.lang.Object>post("renter-operation/im/blockFriend")
                .params("friendUserType", String.valueOf(friendUserType))
                .params("friendUserId", String.valueOf(friendUserId))
                .execute(simpleCallBack);
    }

    /**
     * 取消拉黑好友
     * @param friendUserType
     * 好友用户类型
     * @param friendUserId
     * 好友用户id
     * @param simpleCallBack
     * 回调
     */
    public Disposable unBlockFriend(int  friendUserType, Long friendUserId, SimpleCallBack<java.lang.Object> simpleCallBack){
        return  MGSimpleHttp.<java.lang.Object>post("renter-operation/im/unBlockFriend")
                .params("friendUserType", String.valueOf(friendUserType))
                .params("friendUserId", String.valueOf(friendUserId))
                .execute(simpleCallBack);
    }

}
