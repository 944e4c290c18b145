/*
 * Background service that, on creation, sets up the shared controller and the parameter store,
 * loads two background bitmaps and then publishes itself through a static reference. Destruction
 * reverses this: it clears the reference first, then disconnects the controller, releases the
 * store and recycles the bitmaps. onBind returns null, so it cannot be bound and runs only as a
 * started service.
 */
package bellevo.griever.app.itouch.core;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import app.util.BitmapLoader;
import bellevo.griever.app.itouch.R;
import bellevo.griever.app.itouch.database.ParamDao;

/**
 * 后台服务。
 *
 * 负责：
 * 1. 初始化 ItouchController（持有全局唯一的 SocketClient 实例）
 * 2. 初始化 ParamDao 数据库
 * 3. 加载背景 Bitmap 资源
 */
public class PollingService extends Service {

    /** 主页背景图 */
    public Bitmap mainBackground;
    /** 主页面板背景图 */
    public Bitmap homeBackground;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("Service onCreate");

        // 初始化控制器（持有全局唯一 SocketClient 实例）
        ItouchController.init(this);

        // 初始化数据库
        ParamDao.getInstance(this);
        ParamDao.createMissingTables();

        // 加载背景图
        mainBackground = BitmapLoader.loadBitmap(this, R.drawable.main_bg);
        homeBackground = BitmapLoader.loadBitmap(this, R.drawable.home_bg);

        // Published last, so isRunning turns true only after the controller, database and bitmaps
        // are ready.
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("Service onDestroy");
        instance = null;

        // 释放控制器和数据库
        ItouchController.release();
        ParamDao.releaseInstance();

        // 释放 Bitmap
        homeBackground = BitmapLoader.recycleBitmap(homeBackground);
        mainBackground = BitmapLoader.recycleBitmap(mainBackground);
    }

    // -----------------------------------------------------------------------
    // 静态单例（供各 Activity 获取 Service 引用）
    // -----------------------------------------------------------------------

    private static PollingService instance;

    public static PollingService getInstance() {
        return instance;
    }

    /**
     * 检查 Service 是否正在运行（即 instance 不为 null）
     */
    public static boolean isRunning() {
        return instance != null;
    }
}
