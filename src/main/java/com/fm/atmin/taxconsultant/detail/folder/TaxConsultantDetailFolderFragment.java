/*
 * Declares an empty class in the folder package, with no members.
 */
package com.fm.atmin.taxconsultant.detail.folder;

public class TaxConsultantDetailFolderFragment {
}
