// Stand-in for the Athena game framework's game data (the host): the account id and the map the game fills,
// keyed as in BCoreConst.platform.
package com.selnovel.framework.data;

import java.util.Map;

public class GameData {

    private final String accountId;
    private final Map<String, String> data;

    public GameData(String accountId, Map<String, String> data) {
        this.accountId = accountId;
        this.data = data;
    }

    public String getData(String key, String defValue) {
        String value = data.get(key);
        return value == null ? defValue : value;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getServerId() {
        return data.get("server_id");
    }

    public String getServerName() {
        return data.get("server_name");
    }

    public String getRoleId() {
        return data.get("role_id");
    }

    public String getRoleName() {
        return data.get("role_name");
    }
}
