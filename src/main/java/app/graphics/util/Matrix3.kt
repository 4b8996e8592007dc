/*
 * Holds a 3x3 float matrix row by row in a nine-entry array, with copying, in-place multiplication
 * and an inverse built from the scale and translation entries.
 */
package app.graphics.util

class Matrix3 {

    val values=FloatArray(9)

    constructor()

    constructor(values:FloatArray){
        setValues(values)
    }

    fun setValues(values: FloatArray) {
        for (i in 0 until values.size)
            this.values[i] = values[i]
    }

    fun copyValues():FloatArray{
        var fs=FloatArray(9)
        System.arraycopy(this.values,0,fs,0,9)
        return fs
    }

    /**
     * Reads only entries 0, 2, 4 and 5: scale 2 with translation 10 inverts to scale 0.5 and
     * translation -5.
     */
    fun invert():Matrix3{
        var fs=copy().copyValues()
        var scaleX=fs[0]
        var scaleY=fs[4]

        fs[0]=1f/scaleX
        fs[1]=0f
        fs[2]=(-1f)*(values[2]/scaleX)
        fs[3]=0f

        fs[4]=1f/scaleY
        fs[5]=(-1f)*(values[5]/scaleY)
        fs[6]=0f
        fs[7]=0f
        fs[8]=1f

        return Matrix3(fs)
    }

    fun copy():Matrix3{
        return Matrix3(copyValues())
    }

    /**
     * Replaces this with this times matrix, this on the left; the sums read from copies, so
     * entries written early never feed later ones.
     */
    fun multiply(matrix:Matrix3){
        val l = copy().copyValues()
        val r = matrix.copy().copyValues()

        values[0] = l[0] * r[0] + l[1] * r[3] + l[2] * r[6]
        values[1] = l[0] * r[1] + l[1] * r[4] + l[2] * r[7]
        values[2] = l[0] * r[2] + l[1] * r[5] + l[2] * r[8]

        values[3] = l[3] * r[0] + l[4] * r[3] + l[5] * r[6]
        values[4] = l[3] * r[1] + l[4] * r[4] + l[5] * r[7]
        values[5] = l[3] * r[2] + l[4] * r[5] + l[5] * r[8]

        values[6] = l[6] * r[0] + l[7] * r[3] + l[8] * r[6]
        values[7] = l[6] * r[1] + l[7] * r[4] + l[8] * r[7]
        values[8] = l[6] * r[2] + l[7] * r[5] + l[8] * r[8]
    }
}
