/*
 * A holder for one entry of a view configuration, filled from one XML element's attributes by
 * ViewConfigLoader.loadConfig. Each field maps to an attribute: name, value, pclick as click
 * actions split on commas, st as status, cp as code prefix, tag and tagvalue, diejia as the extra
 * label, cl as column type, color in hex and nf as number format. Entries are then grouped into a
 * ConfigGroup.
 */
package unnamed;

import java.util.Map;

public class ViewConfigItem {
    private String name;
    private String value;
    /**
     * Stays -1 when the element has no "cl" attribute or its value is not an integer.
     */
    private int columnType = -1;
    /**
     * Stays -1 when the element has no "color" attribute or its value is not valid hex.
     */
    private int colorValue = -1;
    private boolean tagged;

    private int numberFormat;
    private boolean enabled;
    /**
     * The loader sets this to 1 whenever an "st" attribute is present, whatever its value, and
     * otherwise leaves it 0.
     */
    int status;
    /**
     * Filled only when the "tag" attribute is "true", by parsing "tagvalue" with ';' between pairs
     * and ':' between key and value.
     */
    private Map<String, String> tagValues;
    private String codePrefix;

    private String[] clickActions;
    private String extraLabel;

    public void setNumberFormat(int numberFormat) {
        this.numberFormat = numberFormat;
    }

    public void setExtraLabel(String extraLabel) {
        this.extraLabel = extraLabel;
    }

    public void setTagValues(Map<String, String> tagValues) {
        this.tagValues = tagValues;
    }

    public void setEnabled(boolean b) {
        this.enabled = b;
    }

    public void setClickActions(String[] clickActions) {
        this.clickActions = clickActions;
    }

    public String[] getClickActions() {
        return this.clickActions;
    }

    public String getName() {
        return name;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    public void setCodePrefix(String nodeValue) {
        this.codePrefix = nodeValue;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTagged(boolean b) {
        this.tagged = b;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public boolean isTagged() {
        return tagged;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    public Map<String, String> getTagValues() {
        return tagValues;
    }
}
