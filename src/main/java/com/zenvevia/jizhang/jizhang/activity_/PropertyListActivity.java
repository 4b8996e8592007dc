/*
 * Reuses the InputDetailActivity entry screen, changing only the value its position() returns.
 */
package com.zenvevia.jizhang.jizhang.activity_;

/**
 * 期初库存明细（DirectoryTableActivity 的“库存”入口）：与往来明细同一张录入页，录入库存明细表的各行。
 */
public class PropertyListActivity extends InputDetailActivity {

    @Override
    protected int position() {
        return 6;
    }
}
