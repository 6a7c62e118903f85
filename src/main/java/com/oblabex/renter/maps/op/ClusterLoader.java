/*
 * Resolves a place name to a ClusterItem by searching the city's map points one aggregation level
 * at a time. query picks the starting level from the name: names starting with 地铁 or ending with
 * -地铁站 begin at subway, and all others begin at district. fetchItems loads that level from an
 * in-memory cache or from the repository, keeps the items whose name matches, and hands each match
 * to the callback on the main thread. If a level has no match, the search moves to the next level
 * until station, and then returns a synthetic community point at the given position. Any error
 * returns that point at once. The shared request object carries the current level between these
 * steps.
 */
package com.oblabex.renter.maps.op;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.maps.data.RoomMapsRepository;
import com.oblabex.renter.maps.data.model.ClusterItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClusterLoader {
    /**
     * Holds the items for each aggregation type of this loader's city and lives until clearCache.
     * An empty list stored here counts as a miss and is replaced on the next fetch.
     */
    private Map<String, List<ClusterItem>> cache = new HashMap<>();
    private RoomMapsRepository repository;
    private ItemCallback callback;
    /**
     * cityId is fixed in the constructor. aggregationType is rewritten by each fetchItems call and
     * read by the pipeline stages and by nextAggregationType.
     */
    private ReqRoomInfo request = new ReqRoomInfo();
    /**
     * Reset at the start of each level and set by the first match, so completion knows whether to
     * go down a level.
     */
    private boolean hasResult = false;
    /**
     * Subscription of the level currently loading. A new fetch disposes it, so only one level is
     * in flight at a time.
     */
    private io.reactivex.disposables.Disposable disposable;

    public interface ItemCallback {
        void onResult(ClusterItem item);
    }

    public ClusterLoader(String cityId) {
        request.cityId = cityId;
        repository = RoomMapsRepository.getInstance();
    }

    public void clearCache() {
        this.cache.clear();
    }

    /**
     * The callback is kept in a field, so a later query replaces it for any lookup still running.
     * Example: "AB-地铁站" starts at subway, while a plain area name starts at district.
     */
    public void query(final LatLng latLng, final String name, ItemCallback callback) {
        this.callback = callback;
        fetchItems(latLng, name, !name.startsWith("地铁") && !name.endsWith("-地铁站") ? "district" : "subway");
    }

    /**
     * Builds the fallback result: a community item at the given position with the name and a fixed
     * pointId of -1000.
     */
    @NonNull
    private ClusterItem createPointItem(String name, LatLng latLng) {
        ClusterItem item = new ClusterItem();
        item.pointId = -1000;
        item.name = name;
        item.aggregationType = "community";
        item.lat = latLng.latitude;
        item.lng = latLng.longitude;
        return item;
    }

    /**
     * Returns the level after request.aggregationType. An empty type gives district, then district
     * gives business, business gives subway, and subway gives station. Station and any other value
     * come back unchanged.
     */
    private String nextAggregationType() {
        String type = request.aggregationType;
        if (TextUtils.isEmpty(type)) {
            type = "district";
        } else {
            switch (type) {
                case "district":
                    type = "business";
                    break;
                case "business":
                    type = "subway";
                    break;
                case "subway":
                    type = "station";
                    break;
            }
        }
        return type;
    }

    /**
     * Returns the cached list for the type, or a new empty list, which the first flatMap treats as
     * a cache miss.
     */
    private List<ClusterItem> getCachedItems(String aggregationType) {
        if (cache.containsKey(aggregationType)) {
            return cache.get(aggregationType);
        } else {
            return new ArrayList<>();
        }
    }

    private void fetchItems(final LatLng latLng, final String name, final String aggregationType) {
        // Cancelling the previous lookup keeps a stale level from calling back or recursing after
        // a new query has started.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();

        hasResult = false;
        request.aggregationType = null;
        request.aggregationType = aggregationType;
        // Runs on the io scheduler. A cache hit is reused; an empty list triggers a repository
        // fetch with the current request.
        disposable = Observable.just(getCachedItems(aggregationType))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<List<ClusterItem>, ObservableSource<List<ClusterItem>>>() {
                    @Override
                    public ObservableSource<List<ClusterItem>> apply(List<ClusterItem> items) throws Exception {
                        if (items == null || items.isEmpty()) {
                            return repository.getMapPoiSync(request);
                        } else {
                            return Observable.just(items);
                        }
                    }
                })
                .flatMap(new Function<List<ClusterItem>, ObservableSource<ClusterItem>>() {
                    @Override
                    public ObservableSource<ClusterItem> apply(List<ClusterItem> clusterItems) throws Exception {
                        // Stores the result only when nothing non-empty is cached for this type,
                        // so the first real result per type is kept.
                        if (!cache.containsKey(request.aggregationType) || cache.get(request.aggregationType).isEmpty()) {
                            cache.put(request.aggregationType, clusterItems);
                        }
                        return Observable.fromIterable(clusterItems);
                    }
                })
                .filter(new Predicate<ClusterItem>() {
                    @Override
                    public boolean test(ClusterItem item) throws Exception {
                        // Subway names are cut to their station text before comparing. A name
                        // starting with 地铁 keeps its last three characters; one ending in -地铁站
                        // drops those four characters, so "AB-地铁站" is compared as "AB".
                        String target = name;
                        if (name.startsWith("地铁")) {
                            target = name.substring(name.length() - 2 - 1, name.length());
                        } else if (name.endsWith("-地铁站")) {
                            target = name.substring(0, name.length() - 4);
                        }

                        // Exact name match. Every item with that name passes, so the callback can
                        // fire more than once for one level.
                        return item.name.equals(target);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ClusterItem>() {
                               @Override
                               public void accept(ClusterItem clusterItem) throws Exception {
                                   hasResult = true;
                                   // Tags the item with the level it was found at before handing
                                   // it out.
                                   clusterItem.aggregationType = request.aggregationType;
                                   callback.onResult(clusterItem);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Any failure in loading or matching ends the search with the
                                   // fallback point instead of trying lower levels.
                                   ClusterItem pointItem = createPointItem(name, latLng);
                                   callback.onResult(pointItem);
                               }
                           }, new io.reactivex.functions.Action() {
                               @Override
                               public void run() throws Exception {
                                   // With no match at this level, the search ends at station with
                                   // the fallback point. Otherwise it recurses one level down, so
                                   // a district start tries business, then subway, then station.
                                   if (!hasResult) {
                                       if ("station".equals(request.aggregationType)) {
                                           ClusterItem pointItem = createPointItem(name, latLng);
                                           callback.onResult(pointItem);
                                       } else {
                                           String nextType = nextAggregationType();
                                           fetchItems(latLng, name, nextType);
                                       }
                                   }
                               }
                           }
                );
    }


}
