package adview;

import java.util.ArrayList;

/**
 * The promo server's play store list, as Gson reads it.
 */
public class PlayStoreResponse {
    /**
     * Field names must match the JSON keys Gson reads; a renamed field stays null.
     */
    public ArrayList<PlayStore> playstorelist;

    public static class PlayStore {
        public String name;
        public String image;
        public String link;
    }
}
