/*
 * Loads view configuration XML from raw resources into ConfigGroup objects and caches them in one
 * shared instance. The first getInstance call fixes the Context that later resource reads use.
 * loadConfig parses the root element's "id" and the attributes of every other child node into
 * ViewConfigItem objects, and files each one into the group's item lists. It then caches the group
 * under the root id. Parse errors are printed, not thrown.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ViewConfigLoader {
    static boolean enabled = false;
    private static ViewConfigLoader instance = null;
    /**
     * getInstance always passes this value, so the constructor check passes and the cache and
     * context are set.
     */
    private static int instanceMode = 2;
    public static int version = 1;
    private Map<String, ConfigGroup> layoutCache;
    private Context context;

    private ViewConfigLoader() {
    }

    private ViewConfigLoader(int configMode, Context context) {
        if (configMode == instanceMode) {
            layoutCache = new HashMap<String, ConfigGroup>();
            this.context = context;
        }
    }

    /**
     * Synchronized so two threads cannot create two instances. Contexts passed on later calls are
     * ignored.
     */
    public synchronized static ViewConfigLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ViewConfigLoader(instanceMode, context);
        }
        return instance;
    }

    public synchronized ConfigGroup loadConfig(String configKey, int rawResourceId) {
        // Looks up the cache by configKey, but groups are stored under the XML root's "id"
        // attribute. A later call only hits the cache when the caller's key equals that id;
        // otherwise the resource is parsed again.
        ConfigGroup configGroup = layoutCache.get(configKey);
        if (null != configGroup) {
            // do nothing
        } else {
            InputStream input = context.getResources().openRawResource(rawResourceId);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = null;

            try {
                builder = factory.newDocumentBuilder();
                if (input != null) {
                    Document doc = builder.parse(input);
                    Element root = doc.getDocumentElement();
                    // The group exists before the "id" and child attributes are read. If a later
                    // step throws, the caught exception leaves a partly filled group that is
                    // returned but not cached.
                    configGroup = new ConfigGroup();
                    String groupId = root.getAttributes().getNamedItem("id").getNodeValue();
                    configGroup.setGroupId(groupId);

                    if (root.hasChildNodes()) {
                        NodeList children = root.getChildNodes();
                        // Reads indexes 1, 3, 5 and so on, which expects elements to sit between
                        // whitespace text nodes. Text nodes return null attributes and are skipped
                        // by the check below.
                        for (int j = 1; j < children.getLength(); j += 2) {
                            Node child = children.item(j);
                            NamedNodeMap attrs = child.getAttributes();
                            if (attrs != null) {
                                ViewConfigItem menuConfigItem = new ViewConfigItem();
                                menuConfigItem.setEnabled(true);
                                // "name" and "value" must be present. A missing one throws
                                // NullPointerException, which the outer catch handles, and the
                                // remaining children are not read.
                                menuConfigItem.setName(attrs.getNamedItem("name").getNodeValue());
                                menuConfigItem.setValue(attrs.getNamedItem("value").getNodeValue());
                                Node clickAction = attrs.getNamedItem("pclick");
                                if (null != clickAction) {
                                    String actionValue = clickAction.getNodeValue();
                                    if (actionValue != null) {
                                        menuConfigItem.setClickActions(actionValue.split(","));
                                    }
                                }
                                Node status = attrs.getNamedItem("st");
                                if (null != status) {
                                    menuConfigItem.setStatus(1);
                                }
                                Node codePrefix = attrs.getNamedItem("cp");
                                if (null != codePrefix) {
                                    menuConfigItem.setCodePrefix(codePrefix.getNodeValue());
                                }
                                Node tag = attrs.getNamedItem("tag");
                                if (null != tag && "true".equals(tag.getNodeValue())) {
                                    menuConfigItem.setTagged(true);
                                    menuConfigItem.setTagValues(QuoteUtils.parseKeyValueMap(attrs.getNamedItem("tagvalue").getNodeValue(), ";", ":"));
                                }
                                Node diejia = attrs.getNamedItem("diejia");
                                if (null != diejia) {
                                    menuConfigItem.setExtraLabel(diejia.getNodeValue());
                                }
                                Node cl = attrs.getNamedItem("cl");
                                if (null != cl) {
                                    try {
                                        menuConfigItem.setColumnType(Integer.parseInt(cl.getNodeValue()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                Node colorValue = attrs.getNamedItem("color");
                                if (null != colorValue) {
                                    try {
                                        // The colour is read as hex. For example, "FF0000" gives
                                        // 16711680.
                                        menuConfigItem.setColorValue(Integer.parseInt(colorValue.getNodeValue(), 16));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                Node numberFormat = attrs.getNamedItem("nf");
                                if (null != numberFormat && numberFormat.getNodeValue() != null && numberFormat.getNodeValue().length() != 0) {
                                    try {
                                        menuConfigItem.setNumberFormat(Integer.parseInt(numberFormat.getNodeValue()));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                Node detail = attrs.getNamedItem("detail");
                                if (null != detail && "true".equals(detail.getNodeValue())) {
                                    configGroup.addItem(menuConfigItem);
                                }

                                Node show = attrs.getNamedItem("show");
                                if (null != show && "true".equals(show.getNodeValue())) {
                                    configGroup.addDetailItem(menuConfigItem);
                                }

                            }
                        }
                        // Only reached when the root has children, so a root with no children
                        // returns its group without caching it.
                        layoutCache.put(configGroup.getGroupId(), configGroup);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return configGroup;
    }

}
