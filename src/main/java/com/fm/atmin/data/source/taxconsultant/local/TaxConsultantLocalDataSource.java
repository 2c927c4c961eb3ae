package com.fm.atmin.data.source.taxconsultant.local;

import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds taxconsultant data and methods to access and modify them.
 */
public class TaxConsultantLocalDataSource {
    /**
     * Lazily created shared instance; getInstance has no synchronization, so it is meant to be
     * called from one thread only.
     */
    private static TaxConsultantLocalDataSource INSTANCE = null;

    /**
     * The sorted list of stored taxconsultants.
     */
    private List<TaxConsultant> taxConsultantList = new ArrayList<>();

    /**
     * Returns the usual TaxConsultantLocaleDataSource instance if one is stored. Otherwise a new
     * one is created.
     *
     * @return The TaxConsultantLocalDataSource instance containing the taxconsultant data.
     */
    public static TaxConsultantLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TaxConsultantLocalDataSource();
        }
        return INSTANCE;
    }

    // Prevent direct instantiation.
    private TaxConsultantLocalDataSource() {
    }

    /**
     * After this call the next getInstance returns a fresh, empty data source; references already
     * handed out keep the old list.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    // Getter & Setter

    public List<TaxConsultant> getTaxConsultantList() {
        // Returns the live list, not a copy, so callers that modify it bypass the duplicate check
        // and the sorting.
        return taxConsultantList;
    }

    /**
     * Adds a taxconsultant to the list if it is not already stored.
     *
     * @param taxConsultant The taxconsultant to add.
     */
    public void addTaxConsultant(TaxConsultant taxConsultant) {
        // contains relies on TaxConsultant.equals, so duplicates are judged by id alone, not by
        // name or email.
        if (!taxConsultantList.contains(taxConsultant)) {
            taxConsultantList.add(taxConsultant);
            // Re-sorts after every single insert so the list stays ordered by
            // TaxConsultant.compareTo.
            Collections.sort(taxConsultantList);
        }
    }

    /**
     * Adds all taxconsultants given in the list if they are not already stored. Any existing taxconsultant
     * in the list will be updated however.
     *
     * @param taxConsultants The list of taxconsultants to add.
     */
    public void addTaxConsultant(List<TaxConsultant> taxConsultants) {
        for (TaxConsultant taxConsultant : taxConsultants) {
            // indexOf matches by id, so an incoming entry with a known id refreshes the stored
            // object in place and keeps its folders.
            int index = taxConsultantList.indexOf(taxConsultant);
            if (index > -1) {
                // Taxconsultant already exists, update taxconsultant data.
                TaxConsultant oldTaxConsultant = taxConsultantList.get(index);
                oldTaxConsultant.update(taxConsultant);
                // Entries from a bulk load are treated as full records, so a stored one is marked
                // as having its details loaded.
                oldTaxConsultant.setDetailsLoaded(true);
            } else {
                // Taxconsultant is not in list yet, so just add it.
                taxConsultantList.add(taxConsultant);
            }
        }
        // Sorted once after the whole batch rather than per item; an empty input list leaves the
        // list unchanged apart from this sort.
        Collections.sort(taxConsultantList);
    }

    /**
     * Adds a taxconsultant or, if it is already stored, updates the stored one's contact and
     * name data. The id of the stored taxconsultant is left untouched.
     *
     * @param taxConsultant The taxconsultant to add.
     * @param update     Not evaluated; the stored taxconsultant is always updated.
     */
    public void addTaxConsultant(TaxConsultant taxConsultant, boolean update) {
        // The update flag plays no part here; an existing entry is always overwritten field by
        // field.
        int index = taxConsultantList.indexOf(taxConsultant);
        if (index > -1) {
            // Taxconsultant is already in taxConsultantList.

            // Old taxconsultant will receive all new data from the new one,
            // however its id won't be touched.
            TaxConsultant taxConsultantListTaxConsultant = taxConsultantList.get(index);
            taxConsultantListTaxConsultant.setEmail(taxConsultant.getEmail());
            taxConsultantListTaxConsultant.setCompany(taxConsultant.getCompany());
            taxConsultantListTaxConsultant.setPhone(taxConsultant.getPhone());
            taxConsultantListTaxConsultant.setCity(taxConsultant.getCity());
            taxConsultantListTaxConsultant.setStreet(taxConsultant.getStreet());
            taxConsultantListTaxConsultant.setZip(taxConsultant.getZip());
            taxConsultantListTaxConsultant.setFirstname(taxConsultant.getFirstname());
            taxConsultantListTaxConsultant.setLastname(taxConsultant.getLastname());
        } else {
            // Taxconsultant is not in list yet, so just add it.
            taxConsultantList.add(taxConsultant);
        }
        // A changed name or a newly added entry can change the order, so the list is sorted again.
        Collections.sort(taxConsultantList);
    }

    /**
     * Removes all taxconsultants from the list.
     */
    public void resetTaxConsultants() {
        // Clears the list in place, so holders of getTaxConsultantList see it empty as well.
        taxConsultantList.clear();
    }

    // Individual taxconsultant operations

    /**
     * Deletes a taxconsultant from the taxconsultant list.
     *
     * @param taxConsultant The taxconsultant to delete.
     */
    public void deleteTaxConsultant(TaxConsultant taxConsultant) {
        // Removes the first entry with the same id; nothing happens if no entry matches.
        taxConsultantList.remove(taxConsultant);
    }

    /**
     * Gets a specific taxconsultant based on its id from the taxconsultant list and returns it.
     *
     * @param id The id of the taxconsultant to get.
     * @return Returns the taxconsultant search for. If its in the list, its returned, otherwise
     * null will returned.
     */
    public TaxConsultant getTaxConsultant(int id) {
        // A throwaway instance carrying only the id is enough as a key, because equals compares
        // ids only.
        int index = taxConsultantList.indexOf(new TaxConsultant(id));
        if (index > -1) {
            return taxConsultantList.get(index);
        } else {
            return null;
        }
    }

}
