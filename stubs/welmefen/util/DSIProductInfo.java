package welmefen.util;

/**
 * Stand-in for the editor SDK's product names: the editor title for a product key.
 */
public class DSIProductInfo {

    public static String getProductName(String product) {
        return product + " Editor";
    }
}
