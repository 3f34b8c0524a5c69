/*
 * Plain record for one video entry: name, link id and description.
 */
package com.VelnoLix;

public class Model {
    String name,id,Desc;
}
