// Stand-in for an AppLovin SDK internal: a type only here.
package com.applovin.impl;

public class z_2 {
}
