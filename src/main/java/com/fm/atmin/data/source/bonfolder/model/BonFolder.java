/*
 * Wraps either a receipt or a folder, so both can sit in one sorted, mixed list. isFolder says
 * which field is set, and the other stays null. compareTo puts every folder before every receipt,
 * ordering folders by Folder's own comparison and receipts by Bon.compareTo. equals unwraps its
 * argument and compares only like with like.
 */
package com.fm.atmin.data.source.bonfolder.model;

import com.fm.atmin.data.models.AbstractUndoInterface;

public class BonFolder implements Comparable<BonFolder>, AbstractUndoInterface<BonFolder> {
	
	private boolean isFolder;
	private Bon bon;
	private Folder folder;
	
	/**
	 * Also registers this wrapper on the receipt through setBonFolderObject; the two-argument
	 * constructor skips that link.
	 */
	public BonFolder(Bon bon){
		
		this.bon = bon;
		bon.setBonFolderObject(this);
		this.isFolder = false;
		
	}

	/**
	 * Copy for undo that reuses the same Bon or Folder objects and does not relink the receipt to
	 * the copy.
	 */
	public BonFolder(BonFolder bonFolder) {
		this.bon = bonFolder.getBon();
		this.folder = bonFolder.getFolder();
		this.isFolder = bonFolder.isFolder();
	}
	
	public BonFolder(Bon bon, boolean test){
		
		this.bon = bon;
		this.isFolder = false;
		
	}
	
	public BonFolder(Folder folder){
	
		this.folder = folder;
		this.isFolder = true;
		
	}
	
	public Bon getBon(){ return this.bon; }
	
	public Folder getFolder() { return this.folder; }
	
	public boolean isFolder(){ return this.isFolder; }
	
	@Override
	public int compareTo(BonFolder another) {
				
		if(this.isFolder && another.isFolder())
			return this.folder.compareTo(another.getFolder());
		else if(!this.isFolder && !another.isFolder())
			return this.bon.compareTo(another.getBon());
		else if(this.isFolder && !another.isFolder())
			return -1;
		else if(!this.isFolder && another.isFolder())
			return 1;
		else 
			return 0;
		
	}
	
	@Override
	public boolean equals(Object other) {
		// A receipt wrapper equals a raw Bon only through Bon.equals, so the ids must match.
		if(other instanceof Bon) {
			
			if(isFolder)
				return false;
			else
				return bon.equals(other);
			
		} else if(other instanceof Folder) {
			
			if(!isFolder)
				return false;
			else
				return folder.equals(other);
			
		} else if(other instanceof BonFolder) {
			BonFolder bonFolder = (BonFolder) other;
			if (bonFolder.isFolder()) {
				return equals(bonFolder.getFolder());
			} else {
				return equals(bonFolder.getBon());
			}
		}
		return false;
	}

	@Override
	public BonFolder getInstance(BonFolder object) {
		return new BonFolder(object);
	}
	
}
