/*
 * Keeps one lazily created instance that hands out the read, general and user-store
 * configurations, loading each through its class's static load on first request. load() reloads
 * the read and general configurations at once, replacing the held objects; the user store is
 * loaded only on demand.
 */
package com.torbedor.component.reader.config;

public class ConfigMgr {

    private Config_Read mConfig_Read;
    private Config_General mConfig_General;
    private Config_UserStore mConfig_UserStore;

    private static ConfigMgr mConfigMgr = null;

    /**
     * ConfigChanger goes through this on every setter, so all of them share the same Config_Read.
     */
    public static ConfigMgr getInstance(){
        if(mConfigMgr == null){
            mConfigMgr = new ConfigMgr();
        }
        return mConfigMgr;
    }

    /**
     * Callers holding the previous objects keep them; only later getters see the reloaded ones.
     */
    public void load(){
        loadReadConfig();
        loadGeneralConfig();
    }

    public Config_Read getReadConfig(){
        if(mConfig_Read == null){
            loadReadConfig();
        }
        return mConfig_Read;
    }

    public Config_General getGeneralConfig(){
        if(mConfig_General == null){
            loadGeneralConfig();
        }
        return mConfig_General;
    }

    public Config_UserStore getConfig_UserStore(){
        if(mConfig_UserStore == null){
            loadCustomConfig();
        }
        return mConfig_UserStore;
    }

    private void loadCustomConfig(){
        mConfig_UserStore = Config_UserStore.load();
    }

    private void loadReadConfig(){
        mConfig_Read = Config_Read.load();
    }

    private void loadGeneralConfig(){
        mConfig_General = Config_General.load();
    }
}
