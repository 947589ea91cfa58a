/*
 * Holds a category name and a completion flag as an immutable value that is compared by both
 * fields. The equals and hashCode methods use the same two fields, so equal instances also hash
 * alike and work as map keys or set members.
 */
package com.module.picking.mvp.ui.adapter;

public final class CreateBatchCategoryBean {
    private final String category;
    private final boolean complete;

    public CreateBatchCategoryBean(String category, boolean complete) {
        this.category = category;
        this.complete = complete;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CreateBatchCategoryBean) {
                CreateBatchCategoryBean createBatchCategoryBean = (CreateBatchCategoryBean) obj;
                // The category comparison handles null: two null categories count as equal, and a
                // null category never equals a non-null one.
                boolean sameCategory = this.category == null ? createBatchCategoryBean.category == null : this.category.equals(createBatchCategoryBean.category);
                if (!sameCategory || this.complete != createBatchCategoryBean.complete) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final String getCategory() {
        return this.category;
    }

    public final boolean getComplete() {
        return this.complete;
    }

    @Override
    public int hashCode() {
        String str = this.category;
        // The category hash is multiplied by 31 and the flag adds 1 when true. For example, a null
        // category with complete false hashes to 0, and the same null category with complete true
        // hashes to 1.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        return hashCode + (this.complete ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CreateBatchCategoryBean(category=" + this.category + ", complete=" + this.complete + ")";
    }
}
