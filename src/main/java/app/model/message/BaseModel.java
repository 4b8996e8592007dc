/*
 * An empty Serializable base class, so every subclass is Serializable too.
 */
package app.model.message;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
