/*
 * An ArrayList of BonFolder wrappers that also keeps two side lists, one of unwrapped receipts and
 * one of unwrapped folders, updated by the overridden add, addAll, remove and clear methods.
 * addAllBons and addAllFolders wrap each element and go through add, so the side lists follow.
 * remove accepts a Bon, a Folder or a wrapper; a wrapper is unwrapped, and removal is retried with
 * its content.
 */
package com.fm.atmin.data.source.bonfolder.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BonFolderList extends ArrayList<BonFolder> {
	
	private List<Bon> bons;
	private List<Folder> folders;
	
	public BonFolderList(){		
		super();
		bons = new ArrayList<Bon>();
		folders = new ArrayList<Folder>();
	}
	
	@Override
	public boolean add(BonFolder bonFolder){
		
		// The side lists change only when the main list accepts the element, which ArrayList
		// always does.
		boolean result = super.add(bonFolder);
		
		if(result) {
			
			if(!bonFolder.isFolder())
				this.bons.add(bonFolder.getBon());
			else
				this.folders.add(bonFolder.getFolder());
				
		}

		return result;
		
	}
	
	@Override
	public boolean addAll(Collection<? extends BonFolder> collection){
		
		boolean result = super.addAll(collection);
		
		if(result){
			for(BonFolder bonFolder : collection){ 

				if(!bonFolder.isFolder())
					this.bons.add(bonFolder.getBon());
				else
					this.folders.add(bonFolder.getFolder());
				
			}
		}

		return result;
		
	}
	
	public boolean addAllBons(Collection<? extends Bon> collection){
		
		for(Bon bon : collection){ 
			this.add(new BonFolder(bon));
		}

		// Always reports true, even for an empty collection.
		return true;
		
	}
	
	public boolean addAllFolders(Collection<? extends Folder> collection){
		
		for(Folder folder : collection){ 
			this.add(new BonFolder(folder));
		}

		return true;
		
	}
	
	@Override
	public boolean remove(Object object){
		
		if(object instanceof Folder) this.folders.remove(object);
		// For a Bon, super.remove calls Bon.equals on each wrapper, which matches a receipt
		// wrapper with the same id; the side list is also matched by id.
		if(object instanceof Bon) this.bons.remove(object);

		if(object instanceof BonFolder){
			BonFolder bonFolder = (BonFolder) object;
			// Recursing with the wrapped object removes it from its side list, then finds the
			// wrapper in the main list through the content's equals.
			if(bonFolder.isFolder()) return this.remove(bonFolder.getFolder());
			else return this.remove(bonFolder.getBon());
		}
		
		return super.remove(object);
		
	}
	
	@Override
	public BonFolder remove(int index){
		
		BonFolder object = super.remove(index);
		
		if(object != null){
			
			if(object.isFolder())
				this.folders.remove(object.getFolder());
			else
				this.bons.remove(object.getBon());
			
		}
		
		return object;
		
	}
	
	@Override
	public void clear(){
		super.clear();
		this.bons.clear();
		this.folders.clear();
	}
	
	/**
	 * Returns the live side list; changing it directly puts it out of step with the main list.
	 */
	public List<Bon> getBons() { return this.bons; }
	
	public List<Folder> getFolders(){ return this.folders; }
	
}
