#!/bin/bash
# Run by Maven at generate-sources (pom.xml):
#  1. unpacks each AAR that target/aars holds: its classes into target/classes, its res/ rewritten for aapt 1;
#  2. copies src/main/java to target/app-src, less the sources that README.md's left-out list names;
#  3. compiles src/main/res with every AAR's res/ in one aapt call: R for the app and each library package,
#     and target/resources.ap_, which Robolectric reads through test_config.properties.
set -e
T=target
rm -rf $T/aar $T/app-src
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=""; PK=""
for f in $T/aars/*.aar; do
  n=$(basename $f .aar); d=$T/aar/$n; mkdir -p $d; unzip -q -o $f -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  if [ -d $d/res ]; then
    for v in $d/res/values*/*.xml; do
      [ -f "$v" ] || continue
      perl -0pi -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="$1"/>#g' $v
    done
    for l in $d/res/layout*/*.xml; do [ -f $l ] && sed -i 's#"@id/#"@+id/#g' $l; done
    S="$S -S $d/res"; PK="$PK:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
  fi
done

# the left-out list: lines "- `path` ..." between the two markers in README.md
mkdir -p $T/app-src && cp -r src/main/java/. $T/app-src/
sed -n '/<!-- left-out:start -->/,/<!-- left-out:end -->/p' README.md | grep -o '^- `[^`]*`' | tr -d '`' | cut -c3- |
  while read -r p; do rm -f "$T/app-src/$p"; done

# com.applovin.mediation.adapters.facebook.R: three binding classes read toolbar and progressBar through it
PK="$PK:com.applovin.mediation.adapters.facebook"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages ${PK#:} \
  -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=vpn.video.downloader
EOT
