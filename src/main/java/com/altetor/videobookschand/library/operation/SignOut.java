/*
 * Signs the library out by first ending the session through the authentication provider. In
 * content-viewer mode it cancels downloads and removes uninstalled folios; otherwise it reconciles
 * each folio's entitlement with the list the entitlement service returns. The reconcile path
 * indexes folios by product id and cancels downloads of paid, entitled folios. Online, it applies
 * each returned entitlement to its folios and blanks the entitlement of every folio left over.
 * Offline, or when fetching entitlements fails, it blanks only "integrator" entitlements.
 * Injection must be finished before postConstruct, which makes the library model the owner.
 */
package com.altetor.videobookschand.library.operation;

import com.google.common.base.Strings;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.altetor.videobookschand.auth.AuthenticationProvider;
import com.altetor.videobookschand.configuration.SettingsService;
import com.altetor.videobookschand.debug.log.DpsLog;
import com.altetor.videobookschand.debug.log.DpsLogCategory;
import com.altetor.videobookschand.entitlement.Entitlement;
import com.altetor.videobookschand.entitlement.EntitlementService;
import com.altetor.videobookschand.entitlement.exceptions.EntitlementException;
import com.altetor.videobookschand.library.model.LibraryModel;
import com.altetor.videobookschand.model.Folio;
import com.altetor.videobookschand.model.vo.FolioDescriptor;
import com.altetor.videobookschand.persistence.PersistenceManager;
import com.altetor.videobookschand.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * Sign out operation to be called when the library needs to be signed out.
 */
public class SignOut extends Operation<Void> {

    /**
     * Filled by the inject adapter before postConstruct runs.
     */
    @Inject AuthenticationProvider _authenticationProvider;
    @Inject EntitlementService _entitlementService;
    @Inject LibraryModel _libraryModel;
    @Inject NetworkUtils _networkUtils;
    @Inject SettingsService _settingsService;
    @Inject PersistenceManager _persistenceManager;

    protected SignOut() {
        super(true);
    }

    @Override
    public void postConstruct() {
        super.postConstruct();
        // Relies on _libraryModel already being injected; calling this earlier would pass null.
        setOwner(_libraryModel);
    }

    @Override
    protected void doWork() throws Throwable {
        // Set only on the offline and error paths; the successful online path persists directly
        // instead.
        boolean needsPersist = false;

        // Kill the session.
        _authenticationProvider.logout();

        if (_settingsService.isAdobeContentViewer()) {
            doWorkForAdobeContentViewer();
        } else {
            // Index folios by product id and stop pending downloads for paid folios.
            Multimap<String, Folio> folios = HashMultimap.create();
            // A multimap lets several folios share one product id, and all of them receive the
            // same entitlement.
            for (Folio folio : _libraryModel.getFolios().values()) {
                // Skip folios without a product id
                if (Strings.isNullOrEmpty(folio.getProductId())) {
                    continue;
                }

                folios.put(folio.getProductId(), folio);

                // Paid folios that are currently downloading get their download cancelled.
                if (!folio.isFree() && folio.isDownloading() && folio.getEntitlementType() != null) {
                    // Only a download operation is cancelled; any other state-changing operation
                    // keeps running.
                    Operation op = folio.getCurrentStateChangingOperation();
                    if (op instanceof BaseFolioDownload) {
                        // Cancel the pending download operation.
                        op.cancel();
                    }
                }
            }

            if (_networkUtils.isOnline()) {
                // Track whether any folio was changed.
                boolean clearedEntitlement = false;
                try {
                    // A null list skips reconciliation entirely, leaving entitlements as they were
                    // and persisting nothing.
                    List<Entitlement> entitlements = _entitlementService.getEntitlements();
                    if (entitlements != null) {
                        // Update folios associated with each entitlement.
                        for (Entitlement entitlement : entitlements) {
                            // For an unknown id this returns an empty collection rather than null,
                            // so the check below catches folios that are missing.
                            Collection<Folio> matchingFolios = folios.get(entitlement.productId);

                            if (matchingFolios.isEmpty()) {
                                DpsLog.e(DpsLogCategory.AUTHENTICATION,
                                    "A pending update for folio with product id %s " +
                                        "could not complete because the folio could not be found.",
                                    entitlement.productId);
                                continue;
                            }

                            // updateWith sits left of the "||" so every folio is updated even
                            // after the flag is already true. With two folios where only the first
                            // reports a change, the flag ends true and both are updated.
                            for (Folio folio : matchingFolios) {
                                FolioDescriptor descriptor = new FolioDescriptor();
                                descriptor.id = folio.getId();
                                // Null values are replaced with empty strings.
                                descriptor.entitlementType = Strings.nullToEmpty(entitlement.type);
                                // For example, an entitlement with subscriberId null gives the
                                // descriptor an empty subscriberId.
                                descriptor.subscriberId = Strings.nullToEmpty(entitlement.subscriberId);
                                descriptor.subscriberType = Strings.nullToEmpty(entitlement.subscriberType);

                                // Update the folio with the entitlement.
                                clearedEntitlement = folio.updateWith(_key, descriptor) ||
                                    clearedEntitlement;
                            }

                            // Dropping the id leaves only unmatched folios for the reset loop
                            // below. A repeated entitlement for the same id then finds nothing and
                            // takes the log-and-continue branch.
                            folios.removeAll(entitlement.productId);
                        }

                        // Any remaining folios were not part of the entitlement list and should have
                        // their entitlements reset.
                        for (Folio folio : folios.values()) {
                            // Only id and an empty entitlement type are set, so this resets the
                            // type without supplying subscriber data.
                            FolioDescriptor descriptor = new FolioDescriptor();
                            descriptor.id = folio.getId();
                            descriptor.entitlementType = "";
                            clearedEntitlement = folio.updateWith(_key, descriptor) ||
                                clearedEntitlement;
                        }

                        if (clearedEntitlement) {
                            _libraryModel.persist();
                        } else {
                            needsPersist = clearedEntitlement;
                        }
                    }
                } catch (EntitlementException e) {
                    DpsLog.e(DpsLogCategory.AUTHENTICATION, e, "exception while trying to get entitlements.");
                    // folios still holds every folio not yet removed. If getEntitlements itself
                    // threw, that is all of them. The clear call comes first so it runs even when
                    // clearedEntitlement is already true.
                    if (clearIntegratorEntitlements(folios.values()) || clearedEntitlement) {
                        needsPersist = true;
                    }
                }
            } else if (clearIntegratorEntitlements(folios.values())) {
                needsPersist = true;
            }
        }

        if (needsPersist) {
            _libraryModel.persist();
        }
    }

    /**
     * Unlike the reconcile path, this cancels downloads of every folio, free or paid, and ignores
     * product ids.
     */
    private void doWorkForAdobeContentViewer() throws Throwable{
        List<Folio> foliosToDelete = new ArrayList<Folio>();
        // Any pending downloads must be stopped, and folios that aren't installed are removed.
        for (Folio folio : _libraryModel.getFolios().values()) {
            Operation op = folio.getCurrentStateChangingOperation();
            if (op instanceof BaseFolioDownload) {
                // Cancel the pending download operation.
                op.cancel();
            }

            if(!folio.isInstalled()){
                foliosToDelete.add(folio);
            }
        }

        // Folios are removed from the model and the model is persisted before each folio's own
        // stored data is unpersisted. Nothing is written when all folios are installed.
        if(foliosToDelete.size() >0){
            _libraryModel.removeFolios(_key,foliosToDelete);
            _libraryModel.persist();
            for (Folio folio : foliosToDelete) {
                folio.unpersist();
            }
        }
    }

    /**
     * Returns true when any updateWith call reported true, and false for an empty collection.
     */
    private boolean clearIntegratorEntitlements(Collection<Folio> folios) {
        boolean clearedEntitlement = false;

        for (Folio folio : folios) {
            // Calling equals on the literal keeps a null entitlement type from throwing; such a
            // folio is simply skipped.
            if ("integrator".equals(folio.getEntitlementType())) {
                // Reset the entitlement type of the folio.
                FolioDescriptor descriptor = new FolioDescriptor();
                descriptor.id = folio.getId();
                descriptor.entitlementType = "";
                clearedEntitlement = folio.updateWith(_key, descriptor) ||
                    clearedEntitlement;
            }
        }

        return clearedEntitlement;
    }
}
