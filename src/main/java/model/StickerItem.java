package model;

/**
 * One entry of a sticker tab. thumbRes is what the list shows, iconRes what is placed on the
 * photo and previewed in the unlock dialog. locked changes when the item is unlocked.
 */
public class StickerItem {
    public int thumbRes;
    public int iconRes;
    public boolean locked;

    public StickerItem(int thumbRes, int iconRes, boolean locked) {
        this.thumbRes = thumbRes;
        this.iconRes = iconRes;
        this.locked = locked;
    }
}
