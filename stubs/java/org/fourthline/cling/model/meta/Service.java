// Stand-in for Cling's Service (a UPnP service of a device): only the type, as the DLNA callbacks'
// ActionInvocation names it.
package org.fourthline.cling.model.meta;

public abstract class Service<D, S extends Service> {
}
