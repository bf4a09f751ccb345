/*
 * Holds the logged-in session as a data-binding observable: login flag, user account, appliances,
 * groups, plugins and scenes. Setters for the bindable properties notify data binding so views
 * refresh; the plugin and scene setters notify nothing. clear() resets everything through the same
 * setters, so bound views also see the logout, and the user bean becomes null.
 */
package com.fentalia.app.honyar.base;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.util.Pair;

import com.fentalia.app.honyar.BR;
import com.fentalia.app.honyar.bean.ConcreteChildData;
import com.fentalia.app.honyar.bean.ConcreteGroupData;
import com.fentalia.app.honyar.bean.PluginBean;
import com.fentalia.app.honyar.bean.SceneBean;
import com.ixralin.bean.UserBean;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's session as the screens show it. Its lists are never null: a user who is not logged
 * in has empty lists.
 */
public class UserInfo extends BaseObservable {

    private boolean login;
    private UserBean userBean;
    /**
     * Created once and never reassigned, unlike the other lists.
     */
    private List<SmartAppliance> applianceList = new ArrayList<>();
    private List<Pair<ConcreteGroupData, List<ConcreteChildData>>> groupList = new ArrayList<>();
    private List<PluginBean> pluginList = new ArrayList<>();
    private List<SceneBean> sceneList = new ArrayList<>();
    private List<SceneBean> sceneDefaultList = new ArrayList<>();

    /** Forgets the session (logout or a failed login). */
    public void clear() {
        setIsLogin(false);
        setUserBean(null);
        // Passing null empties the appliance list in place rather than replacing it.
        setApplianceList(null);
        setGroupList(null);
        setPluginList(null);
        setSceneList(null);
        setSceneDefaultList(null);
    }

    @Bindable
    public boolean isLogin() {
        return login;
    }

    /**
     * Fires BR.login so views bound to the login flag update.
     */
    public void setIsLogin(boolean login) {
        this.login = login;
        notifyPropertyChanged(BR.login);
    }

    @Bindable
    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
        notifyPropertyChanged(BR.userBean);
    }

    @Bindable
    public List<SmartAppliance> getApplianceList() {
        return applianceList;
    }

    /** Screens keep this list (the device manager's adapter shows it), so a new list replaces its content. */
    public void setApplianceList(List<SmartAppliance> applianceList) {
        // The identity check matters: if the caller passes this same list, clearing it first would
        // also empty the source and addAll would add nothing, so a same-list call only notifies.
        if (applianceList != this.applianceList) {
            this.applianceList.clear();
            // Copies the elements, so later changes to the caller's list do not show here; null
            // leaves the list empty.
            this.applianceList.addAll(applianceList != null ? applianceList : new ArrayList<SmartAppliance>());
        }
        notifyPropertyChanged(BR.applianceList);
    }

    @Bindable
    public List<Pair<ConcreteGroupData, List<ConcreteChildData>>> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<Pair<ConcreteGroupData, List<ConcreteChildData>>> groupList) {
        // Unlike the appliance list, the reference is replaced, so a view holding the old list
        // must fetch it again through getGroupList; null becomes a new empty list.
        this.groupList = groupList != null ? groupList : new ArrayList<Pair<ConcreteGroupData, List<ConcreteChildData>>>();
        notifyPropertyChanged(BR.groupList);
    }

    public List<PluginBean> getPluginList() {
        return pluginList;
    }

    public void setPluginList(List<PluginBean> pluginList) {
        this.pluginList = pluginList != null ? pluginList : new ArrayList<PluginBean>();
    }

    public List<SceneBean> getSceneList() {
        return sceneList;
    }

    public void setSceneList(List<SceneBean> sceneList) {
        this.sceneList = sceneList != null ? sceneList : new ArrayList<SceneBean>();
    }

    public List<SceneBean> getSceneDefaultList() {
        return sceneDefaultList;
    }

    public void setSceneDefaultList(List<SceneBean> sceneDefaultList) {
        this.sceneDefaultList = sceneDefaultList != null ? sceneDefaultList : new ArrayList<SceneBean>();
    }
}
