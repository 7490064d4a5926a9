/*
 * Holds one configuration key with three layered string values and two integer flags that
 * ConfigManager reads to decide where a changed value is persisted. getValue resolves the layers,
 * so clearing the override makes the item fall back to its user value and then to its default.
 */
package unnamed;

/**
 * 配置项
 */
public class ConfigItem {
    // 配置项默认值
    private String defaultValue;
    // 配置项当前值
    private String overrideValue;
    // 配置项用户值
    private String userValue;
    // 此配置项的key值
    private String key;
    // 是否需要同步保存修改过的值
    private int syncFlag;
    // 保存值到DB或用户SharedPreference
    private int storageType;

    /**
     * ConfigManager writes storage type 0 items to KeyValueStore and type 1 items to
     * UserInfoStore, and also mirrors items with sync flag 1 into WinnerFileStore.
     */
    public ConfigItem(String key, String defaultValue, int syncFlag,
            int storageType) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.syncFlag = syncFlag;
        this.storageType = storageType;
    }

    public String getKey() {
        return key;
    }

    public void setUserValue(String value) {
        userValue = value;
    }

    public int getSyncFlag() {
        return syncFlag;
    }

    public void setOverrideValue(String value) {
        overrideValue = value;
    }

    public int getStorageType() {
        return storageType;
    }

    // 获取值
    public String getValue() {
        // 优先用覆盖值，其次用户值，都没有则用默认值
        if (overrideValue != null) {
            return overrideValue;
        } else if (userValue != null) {
            return userValue;
        }
        // Reached only when both the override and the user value are null, so a null default gives
        // a null result.
        return defaultValue;
    }

    public String getOverrideValue() {
        return overrideValue;
    }

    @Override
    public String toString() {
        return getValue();
    }
}
