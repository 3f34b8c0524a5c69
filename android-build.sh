#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs copied to target/aars, puts their classes into
# target/classes, makes R.java and target/resources.ap_ from src/main/res with aapt, and tells
# Robolectric where the resources and the manifest are.
set -e
cd "$(dirname "$0")"
T=target
S="-S src/main/res"
P=""
mkdir -p $T/classes $T/r $T/test-classes/com/android/tools
for a in $(find $T/aars -name '*.aar' | sort); do
    d=$T/aar/$(dirname "${a#$T/aars/}")
    rm -rf "$d" && mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    if [ -d "$d/res" ]; then
        S="$S -S $d/res"
        P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml $S -J $T/r -F $T/resources.ap_ --extra-packages "${P#:}"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' \
    "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
