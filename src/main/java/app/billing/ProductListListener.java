/*
 * Callback that receives the product list as a raw List.
 */
package app.billing;

import java.util.List;

public interface ProductListListener {
    void onProductsReceived(List list);
}
