/*
 * Script bridge base for this layer. It adds nothing to the inherited activity and web view
 * fields.
 */
package com.lanrato.riversdk.global.webview.model;

import com.lanrato.riversdk.core.webveiew.model.SDKJSMethod;

public class GlobalJSMethod extends SDKJSMethod {
}
