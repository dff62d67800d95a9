/*
 * Base for routers that decide whether an Intent can be handled. It is backed by a Registry of
 * entries and by a package whitelist that subclasses supply. The constructor stores the app
 * context and a main-looper Handler for subclasses to use.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public abstract class ComponentRouter {

    public Registry registry;
    public Context context;
    public Handler mainHandler;

    public ComponentRouter(Registry registry) {
        this.registry = registry;
        context = AppContextHolder.getContext();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public abstract List getWhitelist();

    /**
     * 是否白名单
     */
    public boolean isListed(String pkg) {
        List whitelist = getWhitelist();
        // A null or empty whitelist, or an empty package name, gives false.
        return !CollectionUtils.isNullOrEmpty(whitelist) && !TextUtils.isEmpty(pkg) && whitelist.contains(pkg);
    }

    /**
     * 跳转
     */
    public abstract boolean canRoute(Context context, Intent intent);

    /**
     * 获取已注册列表
     */
    public List getRegistered(Class entry) {
        List list = registry.get(entry);
        // Never returns null; an entry with no registrations yields the shared empty list.
        return list == null ? Collections.EMPTY_LIST : list;
    }

}
