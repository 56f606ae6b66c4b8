// Stand-in for the Athena game framework's platform template (the host that loads a platform plug-in):
// the methods the framework calls on its plug-in.
package com.selnovel.framework.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.selnovel.framework.data.GameData;

public abstract class AthenaPlatformTemplate {

    public abstract void attachBaseContext(Context context);

    public abstract void applicationOnCreate(Context context);

    public abstract void init(Activity activity, boolean hasCallBack);

    public abstract void login(GameData gameData);

    public abstract void exit(GameData gameData);

    public abstract void onDestroy();

    public abstract void pay(int amount, String productId, String productName, String productDesc, String pointRate,
            String pointName, String orderTitle, String customData, GameData gameData);

    public abstract void setActivity(Activity activity);

    public abstract void onPauseGame(GameData gameData);

    public abstract void onResumeGame(GameData gameData);

    public abstract void onEnterGame(GameData gameData);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data, GameData gameData);

    public abstract void onNewIntent(Intent intent);

    public abstract void onStopGame(GameData gameData);

    public abstract void onStartGame(GameData gameData);

    public abstract void onRestartGame();

    public abstract int getLogoutType();

    public abstract void logout(GameData gameData);

    public abstract void onClickPauseGame(GameData gameData);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onLowMemory();

    public abstract void onCreatRole(GameData gameData);

    public abstract void onLevelUp(GameData gameData);

    public abstract void onExitGame(GameData gameData);

    public abstract void callOtherFunction(String functionName, String functionParam);

    public abstract void onOpenLoginPage();

    public abstract void onOpenHomePage(GameData gameData);
}
