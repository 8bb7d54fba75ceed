/*
 * Extension helpers: four toast overloads show a short or long message, from text or a string
 * resource, on any Context or Application; bundleToString flattens a nullable Bundle into one line
 * of key/value pairs for logging.
 */
package vpn.video.downloader

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.widget.Toast

fun Context.toast(s : String, length : Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, s, length).show();
}

fun Application.toast(s : String, length : Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, s, length).show();
}

fun Application.toast(resourceId : Int, length : Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resourceId, length).show();
}

fun Context.toast(resourceId : Int, length : Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resourceId, length).show();
}

/**
 * Returns null for a null Bundle; otherwise, for keys a and b it gives "Bundle{ a => 1; b => x;
 * }Bundle", with entries in the order keySet yields.
 */
fun Bundle?.bundleToString(): String? {
    if (this == null) {
        return null
    }
    var string: String = "Bundle{"
    for (key in this.keySet()) {
        string += " $key => ${this[key]};"
    }
    string += " }Bundle"
    return string
}
