package security.antivirus.protect.free.securityantivirus.settings;

import android.content.pm.IPackageDataObserver;

class PackageDataObserver extends IPackageDataObserver.Stub {
    private final ResultFragment owner;

    PackageDataObserver(ResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRemoveCompleted(final String packageName, final boolean succeeded) {
    }
}
