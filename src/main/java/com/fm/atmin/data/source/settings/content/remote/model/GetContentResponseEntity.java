/*
 * Pairs a Selektor with its Content text. Equality and hashing use only Selektor, so two entities
 * with the same Selektor but different Content count as equal in sets and maps, and a null
 * Selektor hashes to 0.
 */
package com.fm.atmin.data.source.settings.content.remote.model;

public class GetContentResponseEntity {

    public String Selektor;
    public String Content;

    public GetContentResponseEntity(String selektor) {
        Selektor = selektor;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof GetContentResponseEntity)
            return ((GetContentResponseEntity)object).Selektor.equals(Selektor);
        return false;
    }

    @Override
    public int hashCode() {
        return Selektor == null ? 0 : Selektor.hashCode();
    }

    public String getSelektor() {
        return Selektor;
    }

    public String getContent() {
        return Content;
    }
}
