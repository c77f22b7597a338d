package app.net.connectivity;

import o.v;

/**
 * Declares no members beyond the ones it inherits.
 */
public interface ApiService extends v {
}
