// Stand-in for PermissionsDispatcher: a pending permission request that the user lets go on or drops.
package permissions.dispatcher;

public interface PermissionRequest {

    void proceed();

    void cancel();
}
