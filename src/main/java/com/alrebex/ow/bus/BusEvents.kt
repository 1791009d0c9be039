/*
 * Short string keys naming bus events, kept together as constants.
 */
package com.alrebex.ow.bus

object BusEvents {
    const val BC_RI_EVENT = "bc_ri"
    const val MA_RLT_EVENT = "ma_rlt"
    const val MA_RLE_EVENT = "ma_rle"
    const val CD_FRL_EVENT = "cd_frl"
    const val DIC_ERR_NODATA_EVENT = "dic_err_nodata"
}
